/*
 * Fans out each ad lifecycle callback to an optional primary listener first and then to each
 * non-null listener in the list, in iteration order. Callbacks that exist only on IAdListener2
 * (extra reward, stimulate failure, show failure with details) reach only listeners that implement
 * IAdListener2, found with instanceof checks. The no-argument show-failed callback builds an
 * ErrorInfo and sends it through the ErrorInfo overload, so both show-failed forms reach listeners
 * by one path. The primary listener can be swapped at any time, while the list is fixed at
 * construction.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.List;

/**
 * IAdListener组合，组装多个IAdListener
 *
 */
public class CompositeAdListener implements IAdListener2 {
    /**
     * Notified before any list entry on every dispatch. When null, only the list receives
     * callbacks; setPrimaryListener is the only way to change it after construction.
     */
    private IAdListener primaryListener;
    /**
     * The list reference is stored as given and not copied here, so entries the caller adds later
     * are seen by later dispatches; a null list and null entries are both skipped.
     */
    private final List<IAdListener> listeners;

    /**
     * Delegates with a null primary, so events reach only the list until setPrimaryListener
     * supplies one.
     */
    public CompositeAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public CompositeAdListener(IAdListener primaryListener, List<IAdListener> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    /**
     * Takes effect for the next dispatch; passing null stops primary notification but leaves list
     * listeners untouched.
     */
    public void setPrimaryListener(IAdListener primaryListener) {
        long sysTime_System = System.currentTimeMillis();
        this.primaryListener = primaryListener;
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Primary first, then the list; a null entry is skipped rather than ending the loop. Nothing
     * catches exceptions, so a listener that throws stops delivery to the listeners after it.
     */
    @Override
    public void onAdClicked() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Same fan-out order as onAdClicked: primary, then each non-null list entry.
     */
    @Override
    public void onAdClosed() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Only listeners that implement IAdListener2 receive the reward info; a plain IAdListener
     * anywhere is passed over.
     */
    @Override
    public void onAdExtraReward(ExtraRewardInfo a) {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onAdExtraReward(a);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(a);
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The failure message is forwarded unchanged, including null, to the primary and then each
     * list entry.
     */
    @Override
    public void onAdFailed(String s) {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdFailed(s);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(s);
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Load notification follows the same primary-then-list order as the other basic callbacks.
     */
    @Override
    public void onAdLoaded() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Builds a generic ErrorInfo with code -500 and an empty message and routes it through the
     * ErrorInfo overload. For example, a plain IAdListener in the list then gets one
     * onAdShowFailed() call, while an IAdListener2 first gets onAdShowFailed(info) carrying code
     * -500 and then onAdShowFailed().
     */
    @Override
    public void onAdShowFailed() {
        long sysTime_System = System.currentTimeMillis();
        ErrorInfo info = new ErrorInfo();
        info.setCode(-500);
        info.setMessage("");
        onAdShowFailed(info);
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reward completion reaches every non-null listener regardless of which interface it
     * implements.
     */
    @Override
    public void onRewardFinish() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Like onAdExtraReward, the error details go only to IAdListener2 implementers, primary first.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onStimulateFail(errorInfo);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Unlike onStimulateFail, success is declared on IAdListener, so every non-null listener
     * receives it.
     */
    @Override
    public void onStimulateSuccess() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
    /**
     * Each listener gets the detailed IAdListener2 call first when it implements that interface,
     * then the no-argument form. An IAdListener2 therefore sees two calls per failure and a plain
     * IAdListener sees one.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long sysTime_System = System.currentTimeMillis();
        if (primaryListener != null) {
            if(primaryListener instanceof IAdListener2){
                ((IAdListener2) primaryListener).onAdShowFailed(errorInfo);
            }
            if(primaryListener != null){
                primaryListener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if(listener instanceof IAdListener2){
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    }
                    listener.onAdShowFailed();
                }
            }
        }
        long sysTime_System1 = System.currentTimeMillis();
        long sysTime_Vaule = sysTime_System1 - sysTime_System;
        if (sysTime_Vaule > 1697626609853L){
            System.out.println(sysTime_Vaule + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
