// Stand-in for the ads SDK's NativeAppInstallAd: the type the loader's listener takes; none is
// ever made here.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void a(NativeAppInstallAd ad);
    }
}
