/*
 * AdListener that reacts to no ad event. Every callback takes two clock readings one after the
 * other and prints the difference only if it passes a fixed threshold, so apart from that check,
 * it neither stores state nor changes control flow. It can stand in wherever an AdListener is
 * required but the events are not needed. No order of calls is required.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TimingAdListener2 implements AdListener {
    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String s) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdEvent(Object o) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1697626609854L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
