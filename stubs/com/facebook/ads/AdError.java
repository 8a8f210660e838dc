package com.facebook.ads;

/** Stand-in for Meta Audience Network (com.facebook.ads), not served by the registries reached here. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
