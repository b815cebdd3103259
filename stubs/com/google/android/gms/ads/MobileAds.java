// Stand-in for the ads SDK's MobileAds: initialising does nothing (no ad network here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
