// Stand-in for Firebase Remote Config: defaults from the app's XML, "server" values from stubs/remote-config.json.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>(), active = new HashMap<>();
    private Map<String, String> fetched;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The interval is ignored here, so every call rereads the file, unlike Firebase, which serves
     * cached values within the interval.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        File file = new File(System.getProperty("stubs.dir", "stubs"), "remote-config.json");
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            fetched = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(new Exception("Remote config fetch failed: " + e, e));
        }
    }

    /** Makes the last fetched values the active ones; false when there were none to activate. */
    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch(0);
        // This is true after every successful fetch here, even with unchanged values; Firebase
        // gives false when the fetched values were already active.
        return fetch.isSuccessful() ? Tasks.forResult(activateFetched()) : Tasks.forException(fetch.getException());
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case counts here, unlike Remote Config, which also reads "1", "t",
        // "yes", "y" and "on" as true.
        return Boolean.parseBoolean(getString(key));
    }

    /** Reads the <defaultsMap><entry><key/><value/></entry> XML resource of the application. */
    public synchronized void setDefaults(int resourceId) {
        try (XmlResourceParser xml = application().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) tag = xml.getName();
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = xml.getText().trim();
                else if (event == XmlPullParser.TEXT && "value".equals(tag)) value = xml.getText().trim();
                else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) defaults.put(key, value == null ? "" : value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read remote config defaults " + resourceId, e);
        }
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        setDefaults(resourceId);
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> reset() {
        defaults.clear();
        active.clear();
        fetched = null;
        return Tasks.forResult(null);
    }

    private static Application application() throws ReflectiveOperationException {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
