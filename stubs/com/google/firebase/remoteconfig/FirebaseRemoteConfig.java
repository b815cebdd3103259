// Stand-in for FirebaseRemoteConfig: serves the defaults read from the XML resource it is given
// (<defaultsMap><entry><key/><value/></entry>...); there is no server, so a fetch always fails and
// an unknown key reads "".
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    /** The instance. */
    public static FirebaseRemoteConfig a() {
        return instance;
    }

    /** Sets the config settings. */
    public void a(FirebaseRemoteConfigSettings settings) {
        // Kept only; with no server here, the settings change nothing.
        this.settings = settings;
    }

    /** Sets the defaults from an XML resource; needs FirebaseApp.a(Context) first. */
    public void a(int xmlResId) {
        // Throws here, when defaults are set; the real config throws earlier, at getInstance,
        // without FirebaseApp.
        if (FirebaseApp.context() == null) {
            throw new IllegalStateException("FirebaseApp is not initialised");
        }
        XmlResourceParser parser = FirebaseApp.context().getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (tag.equals("entry")) {
                        key = null;
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        values.put(key, value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "defaults not read", e);
        } finally {
            parser.close();
        }
    }

    /** The value of a key, or "" when unknown. */
    public String a(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** Fetches from the server: there is none, so the task completes not successful. */
    public Task<Void> a(long cacheExpirationSeconds) {
        return new Task<>(false);
    }

    /** Activates the last fetched values: nothing was ever fetched. */
    public boolean b() {
        return false;
    }
}
