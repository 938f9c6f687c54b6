/*
 * Extends IAdListener with callbacks that carry ErrorInfo or ExtraRewardInfo; AdWorker.showCache
 * checks for this type to deliver ERROR_NO_CACHE.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * 广告回调，带错误信息和额外奖励
 */
public interface IAdListener2 extends IAdListener {

    void onAdExtraReward(ExtraRewardInfo rewardInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdShowFailed(ErrorInfo errorInfo);
}
