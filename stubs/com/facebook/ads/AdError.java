/*
 * Holds only a message, with no error code as the Audience Network's AdError has.
 */
package com.facebook.ads;

/**
 * STAND-IN for the Audience Network's load error.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
