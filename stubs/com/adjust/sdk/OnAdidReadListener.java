package com.adjust.sdk;

/** Stand-in for the Adjust SDK (com.adjust.sdk), not served by the registries reached here: the Adjust id callback. */
public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
