package com.bradator.lpad.utils;

/**
 * Hears the link state of a watch: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting,
 * 4 timed out, -1 error.
 */
public interface ConnectionChangedListener {
    void onConnectionChanged(int status);
}
