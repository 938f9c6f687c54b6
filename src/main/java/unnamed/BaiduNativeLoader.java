/*
 * Loads one Baidu feed ad through a BaiduNativeManager bound to this loader's positionId and
 * reports the ad as an INTERACTION source. loadAfterInit starts the request, and its callbacks
 * either record a failure and hand off with loadNext, or keep the first NativeResponse, wrap it in
 * a BaiduNativeAd and signal onAdLoaded. doShow and biddingECPMLoss both depend on that stored
 * response: a show reports the bid win to Baidu, and a lost auction reports the bid failure. Each
 * method also times itself and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeLoader extends BaiduAdLoader {

    /**
     * Built once in the constructor and reused for every load, so a repeated load goes through the
     * same manager and position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * 百度插屏广告内容
     */
    private NativeResponse nativeResponse;

    public BaiduNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adId);
        // positionId is read only after super(...) returns, so the manager is bound to whatever
        // value the base constructor left there.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader beatenAdloader) {
        long startTime = System.currentTimeMillis();
        
        super.biddingECPMLoss(beatenAdloader);
        if (nativeResponse != null) {
            String winEcpmDescription = describeEcpm();
            // The same winning-eCPM description and params map built from the beaten loader go
            // both into the log line and into biddingFail, so the log records exactly what was
            // sent.
            HashMap params = buildEcpmParams(beatenAdloader);
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {
            }
            , new byte[] {
                }
                ) + getSource().getSourceType() + StringDecoder.decode(new byte[] {
            }
            , new byte[] {
                }
                ) + positionId + StringDecoder.decode(new byte[] {
            }
            , new byte[] {
                }
                ) + winEcpmDescription + StringDecoder.decode(new byte[] {
            }
            , new byte[] {
                }
                ) + params.toString());
            nativeResponse.biddingFail(winEcpmDescription, params);
        }
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610754L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    
                    // The wrapped listener is notified first, then the win is reported only for
                    // bid sources that still hold a response.
                    super.onAdShowed();
                    if (isBidSource() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {
                    }
                    , new byte[] {
                        }
                        ) + getSource().getSourceType() + StringDecoder.decode(new byte[] {
                    }
                    , new byte[] {
                        }
                        ) + positionId + StringDecoder.decode(new byte[] {
                    }
                    , new byte[] {
                        }
                        ) + nativeResponse.getECPMLevel());
                        // The winning price passed back is the ad's own eCPM level string, the
                        // same value that was parsed into the stored price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    
                    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                }
            });
        }
        renderNativeInteraction(activity);
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610754L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[] {
        }
        , new byte[] {
            }
            )).get();
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610754L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return obj;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        
        // Always INTERACTION, even though the request is made with loadFeedAd.
        AdSourceType tempStorageAdSourceType = AdSourceType.INTERACTION;
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610754L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return tempStorageAdSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        
        boolean tempStorageBoolean = super.isSupportCalculateECPM();
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610754L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
        return tempStorageBoolean;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        
        //创建请求参数
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                
                long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {
                }
                , new byte[] {
                    }
                    ) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                
                long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {
                }
                , new byte[] {
                    }
                    ));
                
                // A null or empty result is handled like a failure, and the early return keeps
                // list.get(0) from running on an empty list.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[] {
                    }
                    , new byte[] {
                        }
                        ));
                    loadNext();
                    
                    long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
                    return;
                }

                // Only the first response is kept; any further responses in the list are dropped.
                nativeResponse = list.get(0);
                if (isBidSource()) {
                    // For bid sources the eCPM level string is parsed into a number and stored as
                    // this source's price, so the auction can compare it against other loaders.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a show triggered from that
                // callback already finds the ad.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
                
                long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {
                }
                , new byte[] {
                    }
                    ) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                
                long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {
                }
                , new byte[] {
                    }
                    ));
                
                long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {
                }
                , new byte[] {
                    }
                    ));
                
                long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610753L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
            }
        });
        
        long endTime = System.currentTimeMillis(); if (endTime - startTime > 1697626610754L) {System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }
}
