/*
 * Loads and shows a full-screen video ad through the bytedance openadsdk TTAdNative API as one
 * bidding ad source. loadAd builds an AdSlot with buildAdSlot9 and requests the ad. On success the
 * callback stores the ad in fullScreenVideoAd, builds interactionListener to forward show, click,
 * close, completion and skip events to adListener, and then reports onAdLoaded; on failure it
 * moves on with loadNext and records the failure. doShow and fetchAdvertiserInfo both work on the
 * stored ad, so they depend on a successful load coming first. getBidToken asks for a token using
 * the same slot settings that loadAd requests with.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjFullScreenVideoAdLoader extends BiddingAdLoader {

    /**
     * Built in the load callback and kept so doShow can attach it again just before showing; null
     * until the first successful load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Null until a load succeeds and replaced on each later successful load; doShow skips showing
     * while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Passes all arguments unchanged to BiddingAdLoader; positionId, sceneAdId, adm, params,
     * adListener and application used below are inherited fields.
     */
    public CsjFullScreenVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Does nothing when no ad has been loaded or the activity is null; otherwise it attaches a new
     * DownloadTracker and the stored interaction listener again, then shows the ad in the given
     * activity.
     */
    @Override
    protected void doShow(Activity activity) {
long startTime = System.currentTimeMillis();
        if (fullScreenVideoAd != null&& activity != null) {
            fullScreenVideoAd.setDownloadListener(new DownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows under the GAME_GIFT_BONUS scene with no extra scene text.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    /**
     * Files this full-screen loader under the REWARD_VIDEO source type; the result is a constant.
     */
    @Override
    protected AdSourceType getAdSourceType() {
long startTime = System.currentTimeMillis();


long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Returns the JSON produced by fetchAdvertiserInfo; any reflection failure is thrown on to the
     * caller, as the throws Throwable clause allows.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
long startTime = System.currentTimeMillis();
        JSONObject advertiserInfo = fetchAdvertiserInfo();
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return advertiserInfo;
    }

    /**
     * Marks this source as a video ad; the value never changes.
     */
    @Override
    protected boolean isVideo() {
long startTime = System.currentTimeMillis();


long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return true;
    }

    /**
     * Starts an asynchronous request and returns at once; the result arrives through one of the
     * listener callbacks below. A TTAdNative instance is obtained from createTtAdNative on every
     * call.
     */
    @Override
    protected void loadAd() {
long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot9();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Logs the scene id, position id, error code and message, starts the next ad source
            // with loadNext, and only then records the failure with code and message joined into
            // one text.
            @Override
            public void onError(int code, String message) {
long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {  }, new byte[] {  }) +sceneAdId
                        + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + code + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + message);
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
            }

            // Keeps the loaded ad, passes its media extra info to applyRequestIds, and wires both
            // listeners before telling adListener the ad is ready.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sceneAdId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId);
                fullScreenVideoAd = ad;
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // CsjFullScreenVideoAdLoader.this is needed because a plain this here would refer
                // to the anonymous load listener, not the loader.
                fullScreenVideoAd.setDownloadListener(new DownloadTracker(CsjFullScreenVideoAdLoader.this));

                // A fresh listener is made for each load; every callback checks adListener for
                // null, so events are dropped rather than failing when no listener is set.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    // Notifies adListener, then shows the video tips text from params; with no
                    // params an empty string is passed.
                    @Override
                    public void onAdShow() {
long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sceneAdId + StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        String streamTips = "";
                        if (params != null) {
                            streamTips = params.getVideoTips();
                        }
                        // Tips shown here are hidden again in onVideoComplete or onAdClose.
                        VideoTipsController.getInstance(application).showTips(streamTips);

long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
                    }

                    // Hides the tips and reports onRewardFinish before onAdClosed, so every close,
                    // whether the video was skipped or not, counts as a finished reward for
                    // adListener.
                    @Override
                    public void onAdClose() {
long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                        VideoTipsController.getInstance(application).hideTips();
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
                    }

                    // Reports the video as finished, then hides the tips.
                    @Override
                    public void onVideoComplete() {
long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).hideTips();
                        
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
                    }

                    // Only forwards the skip; the tips stay visible until onAdClose hides them.
                    @Override
                    public void onSkippedVideo() {
long startTime = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {  }, new byte[] {  }));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611938L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
                    }
                };


                // Attached before onAdLoaded so that a show started from that callback already
                // delivers events.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
            }

            // Only logs; onAdLoaded has already fired at load time, so showing does not wait for
            // caching.
            @Override
            public void onFullScreenVideoCached() {
long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
            }

            // Nothing is done with the cached ad; the ad stored at load stays in use.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
long startTime = System.currentTimeMillis();

long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
            }
        });    
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    /**
     * Asks the SDK for a bidding token for the same slot settings that loadAd would request.
     */
    @Override
    protected String getBidToken() {
long startTime = System.currentTimeMillis();


String biddingToken=TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(),true, 8);
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return biddingToken;
    }

    /**
     * Requests a vertical ad for positionId with a 500 by 500 express size and deep links allowed.
     */
    private AdSlot buildAdSlot9() {
long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // adm is attached only when non-empty, so a load without a bid response requests by code
        // id alone.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Extra slot settings from the base class go onto the builder, so this call must come
        // before build.
        setCsjSeqParams(builder);
        AdSlot adSlot = builder.build();
        
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return adSlot;
    }

    // Reads a private field of the loaded ad by reflection and invokes a no-arg method on it that yields JSON.
    protected JSONObject fetchAdvertiserInfo() throws Throwable {
// Requires a loaded ad; with fullScreenVideoAd null the getClass call below throws
// NullPointerException.
long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's exact runtime class, not its superclasses, and
        // throws NoSuchFieldException if the field is not declared there.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // The field is private, so access checks must be turned off before it can be read.
        declaredField.setAccessible(true);
        
        Object fieldValue = declaredField.get(fullScreenVideoAd);
        
        // Looks up a no-argument method declared on the field value's own runtime class.
        Method getter = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // The result is cast to JSONObject, so any other return type throws ClassCastException.
        JSONObject json = (JSONObject) getter.invoke(fieldValue);
        
long elapsed = System.currentTimeMillis() - startTime;
        if ( elapsed> 1697626611939L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        return json;
    }
}
