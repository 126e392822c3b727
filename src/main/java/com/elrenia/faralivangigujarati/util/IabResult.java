/*
 * An immutable pair of response code and message. Only code 0 is success; every other code is a
 * failure.
 */
package com.elrenia.faralivangigujarati.util;

/**
 * The outcome of a billing operation: the billing response code (0 is success, negative codes
 * are the helper's own) and a message for people.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // The code is appended to the text. For example, (-1005, "Purchase cancelled") gives
        // "Purchase cancelled (response: -1005)", which getMessage returns unchanged.
        mMessage = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
