package com.bradator.lpad;

/**
 * Receives the outcome of a device request: code 0 with the reply, or -1 (link error), -2 (no reply
 * in time) or -3 (not connected) with none.
 */
public interface ResultCallback<T> {
    void onResult(int code, T data);
}
