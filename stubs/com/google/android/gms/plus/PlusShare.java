// Stand-in for PlusShare: its Builder makes a plain ACTION_SEND intent of the text, type, stream
// and content url it is given (the url follows the text).
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlusShare {
    public static class Builder {
        private CharSequence text;
        private String type;
        private Uri stream;
        private Uri contentUrl;

        public Builder(Context context) {
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Sets the MIME type. */
        public Builder a(String type) {
            this.type = type;
            return this;
        }

        /** Sets the stream (a picture) to share. */
        public Builder b(Uri stream) {
            this.stream = stream;
            return this;
        }

        /** Sets the content url. */
        public Builder c(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Intent getIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (type != null) {
                intent.setType(type);
            }
            String all = text == null ? "" : text.toString();
            if (contentUrl != null) {
                all = all.isEmpty() ? contentUrl.toString() : all + " " + contentUrl;
            }
            if (!all.isEmpty()) {
                intent.putExtra(Intent.EXTRA_TEXT, all);
            }
            if (stream != null) {
                intent.putExtra(Intent.EXTRA_STREAM, stream);
            }
            return intent;
        }
    }
}
