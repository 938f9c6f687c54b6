/*
 * Base class for loading and showing one ad source's code position. It holds the config item and
 * listener, and it fills one StatisticsAdBean that is reported on request, fill and error. Results
 * go back to the owning AdLoaderStratifyGroup: success through onLoaded and failure through
 * loadNext, and both do nothing while no group is set. Subclasses override the load, show, bidding
 * and notice hooks, whose base versions either fail the load at once or do nothing. Every price
 * comparison uses getEcpmByProperty, which prefers a real-time ecpm from the source over the
 * configured one.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.loader.cache.ShownAdCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.ad.view.style.InteractionDialog;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatistics;
import unnamed.AppLogger;
import unnamed.BaseAdWrapper;

/**
 * 广告 loader 基类：一个广告源的一个代码位。
 * 加载：load → loadAfterInit（竞价广告源先竞价，拿到出价后 handleBidResult）→ loadWithoutBidding → loadAd。
 * 子类加载成功回调 adListener.onAdLoaded，失败调用 loadNext，由所在分层继续加载下一个。
 * 分层比价后，胜出的 loader 收到 notifyBiddingWin，其余收到 biddingECPMLoss。
 */
public abstract class AdLoader {

    /** 竞价广告源 */
    public static final int PROPERTY_BIDDING = 5;

    protected final String AD_LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected Context context;
    protected Application application;
    protected AdSource source;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /**
     * Built from sceneAdId in the constructor.
     */
    protected SceneAdRequest sceneAdRequest;
    // 场景广告位 id
    protected String sceneAdId;
    // 代码位 id
    protected String positionId;
    /**
     * Copied from the config item. These stay 0 when the loader is built without an item.
     */
    protected int positionType;
    protected int adStyle;
    protected int property;
    protected int mutedConfig;
    // 分层等竞价结果的最长时间（毫秒）
    protected long bestWaiting;
    /**
     * The device IP address with IPv4 requested, read once when the loader is created.
     */
    protected String ip;
    /**
     * Statistics record for this load. It carries the session id and is passed to every
     * AdStatistics report, and it goes into ShownAdCache on show.
     */
    protected StatisticsAdBean mStatisticsAdBean;
    // 原生广告数据，renderNativeView / renderNativeInteraction 渲染它
    protected BaseAdWrapper<?> nativeAdData;
    // 分层等待超时后仍未返回
    protected volatile boolean isTimeOut;
    /**
     * Set in onLoaded, and nothing in this class resets it.
     */
    protected boolean loadSucceed;
    // 本次展示的点击、曝光是否已经统计过
    protected boolean mIsClick;
    /**
     * Both flags start false, and no code in this class changes them.
     */
    protected boolean mIsNotifyShowEvent;

    // ---- 服务端竞价（S2S） ----
    // 竞价返回的广告数据（adm / token），加载广告时带上
    protected String bidToken;
    // 竞价价格，单位由各广告源的竞价接口决定
    protected Double bidPrice;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;

    // ---- 分层比价结果 ----
    // 本 loader 落败时胜出的 loader 和它的价格（分）
    protected AdLoader winnerLoader;
    /**
     * In fen: the winner's ecpm in yuan times 100, rounded.
     */
    protected int winnerPrice;
    // 比价结果通知的类型：1 胜出，2 落败
    protected int noticeType;

    // ---- 穿山甲主流量代码位 ----
    protected String targetCSJPrimeId;
    /**
     * Starts at 0. No code in this class sets it.
     */
    protected int randomCsjSeqId;

    // 广告信息（广告源、代码位、类型、ecpm）
    protected AdInfo adInfo = new AdInfo();

    /**
     * Random for each loader. It ties the statistics, the shown cache and the reward callback data
     * to this one load.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Set by the group. While it is null, load results are not forwarded anywhere.
     */
    private AdLoaderStratifyGroup parentGroup;
    // 广告源返回的 ecpm（元），未返回时为 null
    private Double curADSourceEcpm;
    /**
     * Becomes true when show is called and stays true.
     */
    private boolean shown;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // The application comes from AdCoreFlags, not from the given context.
        this.application = AdCoreFlags.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.sceneAdRequest = new SceneAdRequest(sceneAdId);
        // With a null config item, the ids stay null and the types stay 0, so statistics and
        // adInfo carry a null position id.
        if (positionConfigItem != null) {
            positionId = positionConfigItem.getAdId();
            positionType = positionConfigItem.getAdPositionType();
            adStyle = positionConfigItem.getAdStyle();
            property = positionConfigItem.getProperty();
            mutedConfig = positionConfigItem.getMutedConfig();
        }
        ip = NetworkUtils.getIPAddress(true);
        // Defaults to the configured position id.
        targetCSJPrimeId = positionId;
        mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setSessionId(sessionId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        // A null source gives a null source id in both the statistics and adInfo.
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setAdType(positionConfigItem != null ? positionConfigItem.getAdType() : 0);
        adInfo.setSource(source != null ? source.getSourceType() : null);
        adInfo.setPositionId(positionId);
    }

    // ================= 加载 =================

    /**
     * 开始加载（分层经由渠道并发控制调用）
     */
    public void load() {
        // The start time is stamped and the request is reported before loading, so any later
        // failure report already has a start time.
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        AdStatistics.reportAdRequest(mStatisticsAdBean);
        AppLogger.debug(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        // Any Throwable raised during the synchronous part of loading becomes a failure report and
        // is handed to the group through loadNext.
        try {
            loadAfterInit();
        } catch (Throwable e) {
            AppLogger.logThrowable(AD_LOG_TAG, e);
            loadFailStat(e.toString());
            loadNext();
        }
    }

    /**
     * SDK 初始化后：竞价广告源由子类先竞价，其余直接加载
     */
    protected void loadAfterInit() {
        // The base version skips bidding and loads directly.
        loadWithoutBidding();
    }

    protected void loadWithoutBidding() {
        loadAd();
    }

    /**
     * 向 SDK 请求广告；没有这类广告的 loader 直接失败
     */
    protected void loadAd() {
        // The base version fails at once: it reports a failure with a decoded message, then calls
        // loadNext.
        handleLoadFailure();
    }

    protected void handleLoadFailure() {
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
    }

    /**
     * 服务端竞价返回出价（元）：记下出价和通知地址，带着竞价数据加载广告
     */
    protected void handleBidResult(String bidToken, Double price, String winNoticeUrl, String lossNoticeUrl) {
        // The token and notice URLs are kept for the subclass load and for the later win or loss
        // notice.
        this.bidToken = bidToken;
        this.bidPrice = price;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        mStatisticsAdBean.setBidPrice(price);
        // 竞价价格（元）就是这个广告源的 ecpm
        setCurADSourceEcpmPrice(price);
        loadWithoutBidding();
    }

    /**
     * 本 loader 加载失败，由所在分层继续加载下一个
     */
    protected void loadNext() {
        // The field is read once into a local, so the check and the call use the same group.
        AdLoaderStratifyGroup group = parentGroup;
        if (group != null) {
            group.onLoaderFailed(this);
        }
    }

    /**
     * 加载结果回到分层（AdWorker 给 loader 的监听调用）
     */
    void onLoaded() {
        // Success is recorded, the finish time stamped, advertiser info written and the fill
        // reported, all before the group is told about this loader.
        loadSucceed = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        setAdvertisersEvent();
        AdStatistics.reportAdFillEvent(mStatisticsAdBean);
        AdLoaderStratifyGroup group = parentGroup;
        if (group != null) {
            group.onLoaderLoaded(this);
        }
    }

    /**
     * Each failure stamps the finish time and reports an error with code -1 and the given message.
     */
    protected void loadFailStat(String message) {
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setLoadFailMessage(message);
        AdStatistics.reportAdError(mStatisticsAdBean, new ErrorInfo(-1, message));
        AppLogger.warn(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    /**
     * Puts the SDK code into the message text. The reported error code stays -1.
     */
    protected void loadFailStat(int code, String message) {
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    /**
     * Unlike loadFailStat, this leaves the finish time alone and does not call loadNext.
     */
    protected void showFailStat(String message) {
        AdStatistics.reportAdError(mStatisticsAdBean, new ErrorInfo(-1, message));
        AppLogger.warn(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
    }

    // ================= 展示 =================

    /**
     * 展示广告：全屏类由 SDK 打开页面，原生和横幅类放进 AdWorkerParams 的容器
     */
    public void show(Activity activity) {
        // The flag is set and the bean is cached under the session id before the subclass shows
        // the ad.
        shown = true;
        ShownAdCache.getInstance().put(sessionId, mStatisticsAdBean);
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    public boolean isShow() {
        return shown;
    }

    /**
     * 原生广告渲染进 AdWorkerParams 的容器
     */
    protected void renderNativeView() {
        // Needs both native ad data and a banner container from params. Otherwise it reports a
        // show failure and renders nothing.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The configured adStyle chooses the render, and a subclass may wrap or replace it.
        NativeAdRender render = wrapperRender(NativeAdRender.create(adStyle, context, container));
        render.render(nativeAdData);
    }

    /**
     * 原生广告以插屏弹窗展示
     */
    protected void renderNativeInteraction(Activity activity) {
        // Needs native ad data and a non-null Activity. Otherwise it reports a show failure.
        if (nativeAdData == null || activity == null) {
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        InteractionDialog dialog = new InteractionDialog(activity);
        wrapperRender(dialog);
        dialog.render(nativeAdData);
    }

    /**
     * 子类可包装或替换原生广告的渲染
     */
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    /**
     * 子类可包装插屏弹窗的样式
     */
    protected AdStyle wrapperRender(AdStyle style) {
        return style;
    }

    public void destroy() {
        // Subclass cleanup runs first, while the listener and native data are still set. Both are
        // then cleared, so the loader no longer holds them.
        onDestroy();
        adListener = null;
        nativeAdData = null;
    }

    /**
     * 释放 SDK 的广告对象，子类覆写
     */
    protected void onDestroy() {
    }

    /**
     * 页面回到前台，子类覆写（视频广告继续播放）
     */
    protected void onResume() {
    }

    /**
     * 页面到了后台，子类覆写（视频广告暂停）
     */
    protected void onStop() {
    }

    // ================= 分层比价 =================

    /**
     * 是否竞价广告源
     */
    protected boolean isBiddingMode() {
        // True only when the config's property is 5.
        return property == PROPERTY_BIDDING;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    /**
     * 是否支持客户端比价（C2S）
     */
    protected boolean isSupportC2s() {
        return false;
    }

    /**
     * 广告源是否返回实时 ecpm
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * The base loader allows caching. toCache then returns the loader itself.
     */
    public boolean isSupportCache() {
        return true;
    }

    /**
     * 广告源返回的 ecpm（元）
     */
    protected void setCurADSourceEcpmPrice(Double ecpm) {
        // A null value clears the real-time price but leaves the last ecpm in adInfo and the
        // statistics unchanged.
        curADSourceEcpm = ecpm;
        if (ecpm != null) {
            adInfo.setEcpm(ecpm);
            mStatisticsAdBean.setAdEcpm(ecpm);
        }
    }

    /**
     * 比价用的 ecpm（元）：返回实时 ecpm 的广告源用实时值，其余用配置值
     */
    public double getEcpmByProperty() {
        // The real-time ecpm is used only if it is set and the source either reports real-time
        // ecpm or is a bidding source. For example, a bidding loader with a bid of 2.3 returns
        // 2.3, and before any bid it falls back to the configured ecpm, or 0 without a config
        // item.
        if (curADSourceEcpm != null && (isSupportCalculateECPM() || isBiddingMode())) {
            return curADSourceEcpm;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    public double getEcpm() {
        return getEcpmByProperty();
    }

    /**
     * 分层比价胜出
     */
    protected void notifyBiddingWin() {
        winnerLoader = this;
        // Converts yuan to fen with rounding. For example, 0.875 yuan gives 87.5, which rounds to
        // 88.
        winnerPrice = (int) Math.round(getEcpmByProperty() * 100);
        noticeType = 1;
        // The order is: log, the source's win notice, its bid-win hook, then the result and ecpm
        // reports. The base versions of all but the log do nothing.
        biddingECPMWin(this);
        sendWinNotice();
        notifyBidWin();
        reportWinNotice();
        reportEcpm();
    }

    protected void biddingECPMWin(AdLoader winner) {
        AppLogger.debug(AD_LOG_TAG, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
    }

    /**
     * 分层比价落败
     */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        // The loser records the winner's price, not its own. With no winner the price is 0.
        winnerPrice = winner != null ? (int) Math.round(winner.getEcpmByProperty() * 100) : 0;
        noticeType = 2;
        sendLossNotice();
        notifyBidLoss();
        reportWinNotice();
        reportEcpm();
    }

    /**
     * 竞价拿到出价但广告没加载出来
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    /** 竞价胜出通知，有竞价的广告源覆写 */
    protected void sendWinNotice() {
    }

    protected void notifyBidWin() {
    }

    /** 竞价落败通知，有竞价的广告源覆写 */
    protected void sendLossNotice() {
    }

    protected void notifyBidLoss() {
    }

    /** 比价结果通知 */
    protected void reportWinNotice() {
    }

    protected void reportEcpm() {
    }

    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        // Package-private, so only code in this package, such as the group, sets the parent.
        parentGroup = group;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    void setTimeOut() {
        // Only the flag is set here. Loading is not cancelled.
        isTimeOut = true;
    }

    // ================= 信息 =================

    protected AdSourceType getAdSourceType() {
        // The base returns null, so getAdInfo stores a null ad type unless a subclass overrides
        // this.
        return null;
    }

    protected boolean isVideo() {
        return false;
    }

    /**
     * 广告主信息（由子类从 SDK 的广告对象里取），setAdvertisersEvent 把它写入统计
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void setAdvertisersEvent() {
    }

    /**
     * 激励视频服务端回调需要的用户 id
     */
    protected String makeRewardCallbackUserid() {
        // The user id for the reward callback is the device OAID from AdCoreFlags.
        return AdCoreFlags.getDeviceParams().getOaid();
    }

    /**
     * 激励视频服务端回调带的数据（json）：场景广告位、代码位、会话
     */
    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * If a put fails, the partly filled object is still returned. With encode true, the JSON text
     * is URL-encoded with Uri.encode.
     */
    protected String makeRewardCallbackExtraData(boolean encode) {
        JSONObject data = new JSONObject();
        try {
            data.put("sceneAdId", sceneAdId);
            data.put("positionId", positionId);
            data.put("sessionId", sessionId);
        } catch (JSONException e) {
            AppLogger.logThrowable(AD_LOG_TAG, e);
        }
        return encode ? android.net.Uri.encode(data.toString()) : data.toString();
    }

    protected void debugToast(String message) {
        // Shows a toast only when AdCoreFlags enables toasts and the text is not empty.
        if (AdCoreFlags.isToastEnabled() && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public AdSource getSource() {
        return source;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdInfo getAdInfo() {
        // Type and ecpm are refreshed on every call, so the same AdInfo object always carries the
        // current price.
        adInfo.setAdType(getAdSourceType());
        adInfo.setEcpm(getEcpmByProperty());
        return adInfo;
    }

    /**
     * 放入缓存的 loader
     */
    public AdLoader toCache() {
        // The base loader puts itself into the cache unchanged.
        return this;
    }
}
