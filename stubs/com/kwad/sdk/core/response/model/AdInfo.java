package com.kwad.sdk.core.response.model;

/**
 * Stand-in for the Kuaishou SDK's ad details (com.kwad.sdk.core.response.model.AdInfo): the base info
 * fields the loaders read for their statistics. The stand-in ads hold none (the loaders reach it by
 * reflection on a private field of the ad).
 */
public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
