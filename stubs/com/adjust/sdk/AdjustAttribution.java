package com.adjust.sdk;

/** Stand-in for the Adjust SDK (com.adjust.sdk), not served by the registries reached here: an install's attribution. */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String costType;
    public String costCurrency;
    public String jsonResponse;
}
