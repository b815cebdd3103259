// Stand-in for Facebook's ShareDialog: shares link content through a plain ACTION_SEND text
// intent (the hashtag and the url) started with the activity.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    /** Shows the share for this content. */
    public void b(ShareLinkContent content) {
        StringBuilder text = new StringBuilder();
        if (content.getShareHashtag() != null && content.getShareHashtag().getHashtag() != null) {
            text.append(content.getShareHashtag().getHashtag()).append(' ');
        }
        text.append(content.getContentUrl());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(intent);
    }
}
