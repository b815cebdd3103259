// Stand-in for Answers' ShareEvent: collects its fields for the log line.
package com.crashlytics.android.answers;

public class ShareEvent {
    private final StringBuilder fields = new StringBuilder();

    private ShareEvent put(String name, String value) {
        fields.append(' ').append(name).append('=').append(value);
        return this;
    }

    /** Sets the share method. */
    public ShareEvent a(String method) {
        return put("method", method);
    }

    /** Sets the content id. */
    public ShareEvent b(String id) {
        return put("id", id);
    }

    /** Sets the content name. */
    public ShareEvent c(String name) {
        return put("name", name);
    }

    /** Sets the content type. */
    public ShareEvent d(String type) {
        return put("type", type);
    }

    @Override
    public String toString() {
        return fields.toString().trim();
    }
}
