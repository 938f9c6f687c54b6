package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou SDK's ad response template (com.kwad.sdk.core.response.model.AdTemplate): the
 * list of ad details the loaders read.
 */
public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
