// Stand-in for FirebaseApp: initialising keeps the application context, which remote config uses
// to read its defaults resource.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static Context appContext;

    private FirebaseApp() {
    }

    /** Initialises the app. */
    public static FirebaseApp a(Context context) {
        appContext = context.getApplicationContext();
        return new FirebaseApp();
    }

    /** The context kept by a(Context), or null before it. */
    public static Context context() {
        return appContext;
    }
}
