package com.xiaomi.analytics.a.a;

/**
 * Stand-in for the Xiaomi analytics SDK's (obfuscated) time constants class (not served): the app's
 * AnalyticsConfig reads f as the unit of its cache days. Called members only.
 */
public class n {

    /** One day, in the unit AnalyticsConfig counts its cache days in. */
    public static final int f = 1;
}
