// Stand-in for Answers' RatingEvent: collects its fields for the log line.
package com.crashlytics.android.answers;

public class RatingEvent {
    private final StringBuilder fields = new StringBuilder();

    public RatingEvent putRating(int rating) {
        fields.append(" rating=").append(rating);
        return this;
    }

    /** Sets the content name. */
    public RatingEvent a(String name) {
        fields.append(" name=").append(name);
        return this;
    }

    @Override
    public String toString() {
        return fields.toString().trim();
    }
}
