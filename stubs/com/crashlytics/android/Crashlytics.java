// Stand-in for the Crashlytics kit: a marker handed to Fabric.with; nothing is reported.
package com.crashlytics.android;

public class Crashlytics {
}
