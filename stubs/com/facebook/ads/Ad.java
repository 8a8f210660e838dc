package com.facebook.ads;

/** Stand-in for Meta Audience Network (com.facebook.ads), not served by the registries reached here. */
public interface Ad {
    String getPlacementId();
}
