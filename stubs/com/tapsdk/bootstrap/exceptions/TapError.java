package com.tapsdk.bootstrap.exceptions;

/** Stand-in for TapSDK's bootstrap (sign-in, not served). */
public class TapError extends Exception {
    public TapError(String message) {
        super(message);
    }
}
