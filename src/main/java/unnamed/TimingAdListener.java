/*
 * Implements IAdListener2 with thirteen callbacks that all share one body. Each takes the
 * wall-clock time, subtracts it from a second reading, and prints the difference with a decoded
 * suffix when it passes a threshold. No callback reads its argument, keeps state or calls into
 * other ad code. An instance can therefore stand in wherever an IAdListener2 is required, and its
 * only possible effect is console output.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import com.syvetor.vipgift.StringDecoder;

/**
 * Every callback only measures its own, practically zero, running time
 * and prints it if it exceeds a fixed threshold.
 */
public class TimingAdListener implements IAdListener2 {

    @Override
    public void onAdClicked() {
        // Both readings come from System.currentTimeMillis, a wall clock, so the difference can
        // even be negative if the clock is adjusted between them. A negative value never passes
        // the check.
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            // String concatenation turns the long into text first, so a difference of 5 prints as
            // "5" followed by the decoded suffix. The decode call runs only when this branch is
            // taken.
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        
    }

    @Override
    public void onAdClosed() {
        // Same body and threshold as onAdClicked; nothing is recorded when the ad closes.
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo rewardInfo) {
        // rewardInfo is never dereferenced, so a null argument causes no failure.
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onAdFailed(String msg) {
        // The failure message is neither printed nor stored; only the timing check runs.
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onAdLoaded() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        // This threshold is one lower than in every other callback, so the check here passes at a
        // difference one millisecond smaller.
        if (elapsed > 1697626609852L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * This is the no-argument overload. The ErrorInfo overload at the end of the class has an
     * identical body, so either call path behaves the same.
     */
    @Override
    public void onAdShowFailed() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onAdShowed() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onRewardFinish() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onSkippedVideo() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        // errorInfo is never read, so error details passed in by the caller are dropped here.
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    @Override
    public void onVideoFinish() {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * The second onAdShowFailed overload, taking ErrorInfo; like the no-argument one, it ignores
     * its input.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long currentTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTime;
        if (elapsed > 1697626609853L) {
            System.out.println(elapsed + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }
}
