package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the Kuaishou SDK's marker of an extra-reward kind (com.kwad.sdk.api.model.KsExtraRewardType),
 * put on the int the reward listener's onExtraRewardVerify gets.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
