// Stand-in for the Baidu ad SDK's internal class com.baidu.mobads.sdk.internal.dn. BaiduSplashAdLoader names it
// only as a cast: it reads a private field of SplashAd by reflection, casts the value to dn and reads a field
// of that for the advertiser's facts. The stand-in SplashAd keeps no such object (those reflective reads fail
// and the loader skips the facts), so this is an empty type.
package com.baidu.mobads.sdk.internal;

public class dn {
}
