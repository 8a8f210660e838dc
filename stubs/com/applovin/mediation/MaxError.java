package com.applovin.mediation;

/** Stand-in for AppLovin MAX (com.applovin.mediation), not served by the registries reached here. */
public interface MaxError {
    String getMessage();
}
