// Stand-in for the ads SDK's AdListener: the screens override these; no ad is ever served, so the
// stand-ins never call them.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** A load failed with this error code. */
    public void a(int errorCode) {
    }

    /** The ad was opened (clicked). */
    public void b() {
    }

    /** The ad was closed. */
    public void c() {
    }
}
