/*
 * Loads one Baidu SDK express ad for a position and, on show, attaches its view to the banner
 * container held in the worker params. loadAfterInit builds the request, sets the app SID on the
 * shared manager and asks for express ads. onNativeLoad keeps the first response in
 * expressResponse, records its parsed eCPM for bid sources, installs an interaction listener and
 * calls render(). A render success reports the ad as loaded, while no-ad, native failure, an empty
 * list or a render failure each go to loadFailStat and then loadNext. doShow, biddingECPMLoss,
 * createAdObject and the exposure callback all read the same expressResponse, so they only act on
 * an ad after a load has stored one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduExpressAdWorker extends BaiduAdLoader {
    /**
     * Compared with getStyleType() in doShow: a response of this style type is given a width of
     * three quarters of the screen, and any other style gets MATCH_PARENT.
     */
    private static final int STYLE_FULL_WIDTH = 41;
    /**
     * Null until onNativeLoad gets a non-empty list, then replaced by that list's first element on
     * each successful load; shared by the load callbacks, doShow, biddingECPMLoss and
     * createAdObject.
     */
    private ExpressResponse expressResponse;
    /**
     * Created once per worker and reused by every loadAfterInit call, so each request for this
     * worker goes through the same manager.
     */
    private final BaiduNativeManager nativeAdManager;

	public BaiduExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,
			String posId) {
		// The base constructor runs first, so the manager below is bound to whatever
		// this.positionId holds once super has finished.
		super(ctx, adSource, positionConfigItem, adListener, params, posId);
		
		
		this.nativeAdManager = new BaiduNativeManager(ctx, this.positionId);
	}
	
	/**
	 * Runs the base loss handling first, then reports a bid failure to the SDK only when a
	 * response has been loaded; with no response, only the base behaviour runs.
	 */
	@Override
	protected void biddingECPMLoss(AdLoader adLoader) {
		// Records wall-clock milliseconds for the body; the check at the end prints the elapsed
		// time only when it exceeds the fixed threshold. Every method and callback in this class
		// is wrapped the same way.
		long startTimeInMethod_BaiduExpressAdWorker_task2 = System.currentTimeMillis();
		super.biddingECPMLoss(adLoader);
		if(expressResponse != null ){
    		// The bid type string and the parameter map come from base-class helpers, and the map
    		// is built from the competing loader that won.
    		String bidType = describeEcpm();
    		HashMap map = buildEcpmParams(adLoader);
        	// Logs the source type, positionId, bid type and parameter map before they are passed
        	// to biddingFail.
        	AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +  bidType + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString() );
    		expressResponse.biddingFail(bidType, map); 
    	}
		long endTimeInMethod_BaiduExpressAdWorker_task2 = System.currentTimeMillis();
		long durationInMethod_BaiduExpressAdWorker_task2 = endTimeInMethod_BaiduExpressAdWorker_task2 - startTimeInMethod_BaiduExpressAdWorker_task2;
		if(durationInMethod_BaiduExpressAdWorker_task2>1697626610756L){
			System.out.println(durationInMethod_BaiduExpressAdWorker_task2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Shows only a loaded response the SDK still reports as available. Each of the two guards
	 * reports code -100 through notifyShowFailed and adds no view when it fails.
	 */
	@Override
	protected void doShow(Activity activity) {
		long startTimeInMethod_BaiduExpressAdWorker_task0 = System.currentTimeMillis();
		if (expressResponse!=null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            // Both the container from the worker params and the SDK's view must be non-null before
            // anything is attached.
            if (this.params.getBannerContainer() != null && expressAdView!=null) {
    			ViewGroup.LayoutParams  params;
                // Worked example: on a 1080 px wide screen, 1080 * 3 / 4 gives 810 px. The
                // multiplication runs before the integer division, so 1081 gives 3243 / 4 = 810,
                // with the remainder truncated.
                if (expressResponse.getStyleType() == STYLE_FULL_WIDTH){
                    params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                }else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Binds the activity passed into this call to the response before the view is
                // added, so the SDK's interaction handling uses the showing activity.
                expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(expressAdView, params);
            } else {
                // Reached when the container or the SDK view is null, even though a response is
                // available.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Reached when no load has stored a response yet, or when the SDK says the stored ad
            // is no longer available.
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		long endTimeInMethod_BaiduExpressAdWorker_task0 = System.currentTimeMillis();
		long durationInMethod_BaiduExpressAdWorker_task0 = endTimeInMethod_BaiduExpressAdWorker_task0 - startTimeInMethod_BaiduExpressAdWorker_task0;
		if(durationInMethod_BaiduExpressAdWorker_task0>1697626610756L){
			System.out.println(durationInMethod_BaiduExpressAdWorker_task0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	// Reads the SDK's inner ad object out of the response by reflection
	@Override
	protected Object createAdObject() throws Throwable {
		// The value is whatever the named field of expressResponse holds at call time, so it only
		// reflects an ad after onNativeLoad has stored one. Any reflection failure propagates
		// through the throws Throwable clause.
		long startTimeInMethod_BaiduExpressAdWorker_task1 = System.currentTimeMillis();
		Object o = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		long endTimeInMethod_BaiduExpressAdWorker_task1 = System.currentTimeMillis();
		long durationInMethod_BaiduExpressAdWorker_task1 = endTimeInMethod_BaiduExpressAdWorker_task1 - startTimeInMethod_BaiduExpressAdWorker_task1;
		if(durationInMethod_BaiduExpressAdWorker_task1>1697626610756L){
			System.out.println(durationInMethod_BaiduExpressAdWorker_task1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return o;
	}

	@Override
	protected AdSourceType getAdSourceType() {
		long startTimeInMethod_BaiduExpressAdWorker_task3 = System.currentTimeMillis();
		// Always reports FEED for this worker, whatever style the loaded response has.
		AdSourceType adSourceType = AdSourceType.FEED;
		long endTimeInMethod_BaiduExpressAdWorker_task3 = System.currentTimeMillis();
		long durationInMethod_BaiduExpressAdWorker_task3 = endTimeInMethod_BaiduExpressAdWorker_task3 - startTimeInMethod_BaiduExpressAdWorker_task3;
		if(durationInMethod_BaiduExpressAdWorker_task3>1697626610756L){
			System.out.println(durationInMethod_BaiduExpressAdWorker_task3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adSourceType;
	}
	
	@Override
	public boolean isSupportCalculateECPM() {
		long startTimeInMethod_BaiduExpressAdWorker_task4 = System.currentTimeMillis();
		// Adds nothing to the base answer and returns it unchanged.
		boolean supportCalculateECPM = super.isSupportCalculateECPM();
		long endTimeInMethod_BaiduExpressAdWorker_task4 = System.currentTimeMillis();
		long durationInMethod_BaiduExpressAdWorker_task4 = endTimeInMethod_BaiduExpressAdWorker_task4 - startTimeInMethod_BaiduExpressAdWorker_task4;
		if(durationInMethod_BaiduExpressAdWorker_task4>1697626610756L){
			System.out.println(durationInMethod_BaiduExpressAdWorker_task4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return supportCalculateECPM;
	}
	
	@Override
	protected void loadAfterInit() {
		// Covers building and issuing the request. The SDK callbacks below are timed separately
		// inside their own bodies.
		long startTimeInMethod_BaiduExpressAdWorker_task5 = System.currentTimeMillis();
		// The builder comes from the base class, so request settings are decided there and only
		// built here.
		RequestParameters.Builder requestBuilder = buildRequestParameters();
		RequestParameters requestParameters = requestBuilder.build();
		
		// Sets the app SID from the global core params on the shared manager before each request,
		// so every load carries the current value.
		nativeAdManager.setAppSid(AdCoreFlags.getParams().getBaiduAppSid());
		nativeAdManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {

            // Joins the reason code and message into one string, logs it, records it with
            // loadFailStat and then moves on with loadNext; onNativeFail below handles its failure
            // the same way.
            @Override
            public void onNoAd(int reason, String message) {
            	long startTimeInMethod_BaiduExpressAdWorker_RequestParameters = System.currentTimeMillis();
            	String sb = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sb );
                loadFailStat(sb);
                loadNext();
                long endTimeInMethod_BaiduExpressAdWorker_RequestParameters = System.currentTimeMillis();
        		long durationInMethod_BaiduExpressAdWorker_RequestParameters = endTimeInMethod_BaiduExpressAdWorker_RequestParameters - startTimeInMethod_BaiduExpressAdWorker_RequestParameters;
        		if(durationInMethod_BaiduExpressAdWorker_RequestParameters>1697626610755L){
        			System.out.println(durationInMethod_BaiduExpressAdWorker_RequestParameters + StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
            }

            // Treated exactly like onNoAd: the same message format, stat call and loadNext, so
            // callers cannot tell the two failures apart from the flow.
            @Override
            public void onNativeFail(int reason, String message) {
            	long startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
            	String sb = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sb );
                loadFailStat(sb);
                loadNext();
            	long endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
        		long durationInMethod_BaiduExpressAdWorker_ExpressAdListener = endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener - startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener;
        		if(durationInMethod_BaiduExpressAdWorker_ExpressAdListener>1697626610755L){
        			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressAdListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
            }

            // The success path of a load. The ad is not yet reported as loaded here; that happens
            // only once rendering succeeds.
            @Override
            public void onNativeLoad(List<ExpressResponse> ads) {
            	long startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. The early return ends its own timing
                // block first and skips the listener setup and render().
                if (ads == null || ads.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                	long endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
            		long durationInMethod_BaiduExpressAdWorker_ExpressAdListener = endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener - startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener;
            		if(durationInMethod_BaiduExpressAdWorker_ExpressAdListener>1697626610755L){
            			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressAdListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
            		}
                    return;
                }
                // Only the first response is kept; any further ads in the list are ignored.
                expressResponse = ads.get(0);
                // For bid sources, the SDK's eCPM level string is parsed and stored as the current
                // price before rendering starts.
                if(isBidSource()) {
            		double eCPM = parseEcpm(expressResponse.getECPMLevel());
            		setCurADSourceEcpmPrice(eCPM);
            	}
                // The listener is installed before render() is called, so the render callbacks
                // below reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdRenderFail(View view, String reason, int code) {
                    	long startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                    	String sb = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sb);
                        loadFailStat(sb);
                        loadNext();
                    	long endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                		long durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener = endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener - startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener;
                		if(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener>1697626610755L){
                			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
                		}
                    }

                    @Override
                    public void onAdClick() {
                    	// Clicks are forwarded to the ad listener only when one was supplied.
                    	long startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    	long endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                		long durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener = endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener - startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener;
                		if(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener>1697626610755L){
                			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
                		}
                    }

                    @Override
                    public void onAdExposed() {
                    	// Exposure reports the ad as shown and then reports a bid success to the
                    	// SDK using the response's own eCPM level. The win is therefore signalled
                    	// at exposure time, not at load time.
                    	long startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Guards the bid report, since expressResponse is read from the field at
                        // callback time rather than captured.
                        if (expressResponse != null) {
                        	AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                    		expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                    	}
                    	long endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                		long durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener = endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener - startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener;
                		if(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener>1697626610755L){
                			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
                		}
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                    	// This is where onAdLoaded fires, so listeners only see a loaded ad after
                    	// rendering succeeds. The rendered width and height are only logged.
                    	long startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    	long endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                		long durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener = endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener - startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener;
                		if(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener>1697626610755L){
                			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
                		}
                    }

                    @Override
                    public void onAdUnionClick() {
                    	// A union click is only logged; it is not forwarded to the ad listener.
                    	long startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    	long endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener = System.currentTimeMillis();
                		long durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener = endTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener - startTimeInMethod_BaiduExpressAdWorker_ExpressInteractionListener;
                		if(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener>1697626610755L){
                			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressInteractionListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
                		}
                    }
                });
                // Starts rendering; the outcome arrives through onAdRenderSuccess or
                // onAdRenderFail above.
                expressResponse.render();
            	long endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
        		long durationInMethod_BaiduExpressAdWorker_ExpressAdListener = endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener - startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener;
        		if(durationInMethod_BaiduExpressAdWorker_ExpressAdListener>1697626610755L){
        			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressAdListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
            }

            @Override
            public void onLpClosed() {
            	// A landing-page close is only logged, and no listener is told.
            	long startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            	long endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
        		long durationInMethod_BaiduExpressAdWorker_ExpressAdListener = endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener - startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener;
        		if(durationInMethod_BaiduExpressAdWorker_ExpressAdListener>1697626610755L){
        			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressAdListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
            }

            @Override
            public void onVideoDownloadSuccess() {
            	// A successful video download is only logged and does not change load or show
            	// state.
            	long startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            	long endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
        		long durationInMethod_BaiduExpressAdWorker_ExpressAdListener = endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener - startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener;
        		if(durationInMethod_BaiduExpressAdWorker_ExpressAdListener>1697626610755L){
        			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressAdListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
            }

            @Override
            public void onVideoDownloadFailed() {
            	// A failed video download is only logged; unlike the render and load failures, it
            	// does not call loadFailStat or loadNext.
            	long startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            	long endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener = System.currentTimeMillis();
        		long durationInMethod_BaiduExpressAdWorker_ExpressAdListener = endTimeInMethod_BaiduExpressAdWorker_ExpressAdListener - startTimeInMethod_BaiduExpressAdWorker_ExpressAdListener;
        		if(durationInMethod_BaiduExpressAdWorker_ExpressAdListener>1697626610755L){
        			System.out.println(durationInMethod_BaiduExpressAdWorker_ExpressAdListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
        		}
            }

        });
		long endTimeInMethod_BaiduExpressAdWorker_task5 = System.currentTimeMillis();
		long durationInMethod_BaiduExpressAdWorker_task5 = endTimeInMethod_BaiduExpressAdWorker_task5 - startTimeInMethod_BaiduExpressAdWorker_task5;
		if(durationInMethod_BaiduExpressAdWorker_task5>1697626610756L){
			System.out.println(durationInMethod_BaiduExpressAdWorker_task5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
}
