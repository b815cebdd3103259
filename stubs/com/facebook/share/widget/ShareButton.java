// Stand-in for Facebook's ShareButton: a plain Button that layouts hold and that keeps the content
// to share; the screen sets its own click handling.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

public class ShareButton extends Button {
    private ShareLinkContent content;

    public ShareButton(Context context) {
        super(context);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShareContent(ShareLinkContent content) {
        // Kept only; a click does not share it, unlike the real ShareButton.
        this.content = content;
    }
}
