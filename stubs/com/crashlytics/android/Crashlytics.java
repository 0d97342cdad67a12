// Stand-in for the Crashlytics kit (crash reporting is a service not rebuilt here); nothing is sent.
package com.crashlytics.android;

public class Crashlytics {
}
