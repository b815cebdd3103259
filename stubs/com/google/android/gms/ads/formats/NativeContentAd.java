// Stand-in for the ads SDK's NativeContentAd: the type the loader's listener takes; none is ever
// made here.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd {
    public interface OnContentAdLoadedListener {
        void a(NativeContentAd ad);
    }
}
