package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfig), which no registry reached
 * here serves. There is no Firebase project: the published values are read from a template file,
 * a JSON object of key → value, that the system property "remoteconfig.template" names (the start
 * command names stubs/remoteconfig/template.json). A fetch reads the template and activates its
 * values, and the last fetch then counts as a success; "${name}" in a value is the system
 * property of that name (the template names the AI stand-in's address as ${aiservice.baseUrl}).
 * Without a template a fetch succeeds at once and no value is active (nothing counts as fetched). A key that no activated value
 * holds answers Firebase's static default ("", false, 0), which the app's own code then reads.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static final Pattern PROPERTY = Pattern.compile("\\$\\{([\\w.]+)}");
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> active = Collections.emptyMap();
    private volatile int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Keeps nothing: there is no fetch to time. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads the template the setting names and activates its values; true when it held any. */
    public Task<Boolean> fetchAndActivate() {
        String template = System.getProperty("remoteconfig.template", "");
        if (template.isEmpty()) {
            active = Collections.emptyMap();
            lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
            return Tasks.forResult(false);
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(template)), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Matcher matcher = PROPERTY.matcher(json.getString(key));
                StringBuffer value = new StringBuffer();
                while (matcher.find()) {
                    matcher.appendReplacement(value, Matcher.quoteReplacement(System.getProperty(matcher.group(1), "")));
                }
                values.put(key, matcher.appendTail(value).toString());
            }
            active = values;
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            return Tasks.forResult(!values.isEmpty());
        } catch (Exception e) {
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String value = active.get(key);
        return value != null ? TRUE.matcher(value).matches() : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    /** The last fetch: a success once a template was read, a failure when it couldn't be. */
    public FirebaseRemoteConfigInfo getInfo() {
        int status = lastFetchStatus;
        return () -> status;
    }
}
