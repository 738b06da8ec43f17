// Stand-in for the Kochava SDK tracker: asks the attribution service (system property kochava.base.url) once.
package com.kochava.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

public class Tracker {
    private static volatile String sDeviceId;

    /**
     * Sends one get_attribution query for this device; a non-empty attribution in the answer goes
     * to the listener on the main looper. Any failure is ignored.
     */
    public static void configure(final Configuration configuration) {
        SharedPreferences prefs = configuration.context.getSharedPreferences("kochava_tracker", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = "KA" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        sDeviceId = id;
        // Only this one attribution query is sent; the Kochava SDK also reports install and
        // session activity, which nothing here does.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String base = System.getProperty("kochava.base.url", "https://control.kochava.com/");
                    HttpURLConnection conn = (HttpURLConnection) new URL(base.replaceAll("/+$", "") + "/track/kvquery.php").openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    String body = new JSONObject().put("action", "get_attribution").put("kochava_device_id", sDeviceId)
                            .put("sdk_protocol", "4").put("sdk_version", getVersion())
                            .put("kochava_app_id", configuration.appGuid).toString();
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    String answer;
                    try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                        answer = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
                    }
                    JSONObject data = new JSONObject(answer).optJSONObject("data");
                    final JSONObject attribution = data == null ? null : data.optJSONObject("attribution");
                    if (attribution != null && attribution.length() > 0 && configuration.listener != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                configuration.listener.onAttributionUpdated(attribution.toString());
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    /**
     * Generated once per install and kept in the app's preferences; null before configure.
     */
    public static String getDeviceId() {
        return sDeviceId;
    }

    public static String getVersion() {
        // A fixed value, where the Kochava SDK returns its own version string.
        return "1.0.0";
    }

    public static class Configuration {
        final Context context;
        String appGuid;
        AttributionUpdateListener listener;

        public Configuration(Context context) {
            this.context = context.getApplicationContext();
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setAttributionUpdateListener(AttributionUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The level is ignored, while the Kochava SDK uses it to set how much it logs.
         */
        public Configuration setLogLevel(int logLevel) {
            return this;
        }
    }
}
