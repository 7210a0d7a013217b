// Stand-in for the Parse SDK's error.
package com.parse;

public class ParseException extends Exception {

    public static final int CONNECTION_FAILED = 100;

    /**
     * Puts the code into the message, while the SDK keeps the message alone and the code apart for
     * getCode().
     */
    public ParseException(int code, String message) {
        super(code + ": " + message);
    }
}
