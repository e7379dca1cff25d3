/*
 * Checked exception carrying an int code and a msg string for network failures; toString reports
 * only those two fields.
 */
package com.pellara.commonlib.net.exception;

public class NetException extends Exception {
    public int code;
    public String msg;

    public NetException() {
    }

    public NetException(int code) {
        this.code = code;
    }

    public NetException(String message, Throwable cause) {
        this(0, message, cause);
    }

    /**
     * Passes message to the superclass for getMessage() and leaves msg null, so toString prints
     * msg='null'.
     */
    public NetException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public NetException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "{code=" + code + ", msg='" + msg + "'}";
    }
}
