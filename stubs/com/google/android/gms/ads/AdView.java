// Stand-in for the ads SDK's banner AdView: a plain empty View that layouts hold. It keeps the
// listener and the last request; no banner is ever filled, so the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner: the request is kept and never filled. */
    public void a(AdRequest request) {
        this.request = request;
    }
}
