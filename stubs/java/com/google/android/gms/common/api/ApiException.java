// Stand-in for Google Play services' ApiException (com.google.android.gms.common.api): a failed
// call with its status code in the message (12501 = sign-in cancelled).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + statusMessage);
    }
}
