/*
 * Unlike the SDK, which sends this targeting with each request, the shown loads here ignore the
 * request, so keywords, custom targeting and extras never change a result.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: a request and its targeting (keywords, custom targeting, network extras). */
public class AdRequest {
    private final Set<String> keywords;
    private final Map<String, String> customTargeting;
    private final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(Builder builder) {
        keywords = builder.keywords;
        customTargeting = builder.customTargeting;
        networkExtras = builder.networkExtras;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {
        final Set<String> keywords = new HashSet<>();
        final Map<String, String> customTargeting = new HashMap<>();
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
