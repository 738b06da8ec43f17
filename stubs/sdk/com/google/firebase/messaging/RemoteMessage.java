// Stand-in for a Firebase Messaging message, read from the message intent's extras (keys below).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    public static final String KEY_FROM = "from";
    public static final String KEY_COLLAPSE_KEY = "collapse_key";
    public static final String KEY_MESSAGE_ID = "google.message_id";
    public static final String KEY_MESSAGE_TYPE = "message_type";
    public static final String KEY_TO = "google.to";
    public static final String KEY_ORIGINAL_PRIORITY = "google.original_priority";
    public static final String KEY_PRIORITY = "google.priority";
    public static final String KEY_SENT_TIME = "google.sent_time";
    public static final String KEY_TTL = "google.ttl";
    public static final String KEY_NOTIFICATION_BODY = "gcm.notification.body";

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString(KEY_FROM);
    }

    /**
     * The string extras other than the keys above, "google.*" and "gcm.*" ones.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals(KEY_FROM) && !key.equals(KEY_COLLAPSE_KEY) && !key.equals(KEY_MESSAGE_TYPE)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        String body = extras.getString(KEY_NOTIFICATION_BODY);
        return body == null ? null : new Notification(body);
    }

    public String getCollapseKey() {
        return extras.getString(KEY_COLLAPSE_KEY);
    }

    public String getMessageId() {
        return extras.getString(KEY_MESSAGE_ID);
    }

    public String getMessageType() {
        return extras.getString(KEY_MESSAGE_TYPE);
    }

    public String getTo() {
        return extras.getString(KEY_TO);
    }

    public int getOriginalPriority() {
        return (int) number(KEY_ORIGINAL_PRIORITY);
    }

    /**
     * Reads google.priority only as a number, so a value such as "high" gives 0, whereas
     * Firebase's RemoteMessage maps priority names to its PRIORITY_HIGH, PRIORITY_NORMAL and
     * PRIORITY_UNKNOWN constants.
     */
    public int getPriority() {
        return (int) number(KEY_PRIORITY);
    }

    public long getSentTime() {
        return number(KEY_SENT_TIME);
    }

    public int getTtl() {
        return (int) number(KEY_TTL);
    }

    /** A number extra given as a number or a decimal string; 0 when absent or not a number. */
    private long number(String key) {
        Object value = extras.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Holds only the body, unlike Firebase's Notification, which also exposes the title and other
     * display fields.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
