/*
 * Drives a value through a list of keyframes for a progress in 0..1. Subclasses turn a keyframe
 * and its local progress into a value. createKeyframes picks an empty, single or multi strategy
 * once by list size, and that strategy tracks the current keyframe. setProgress clamps progress to
 * the keyframes' range, stores it, moves the current keyframe and notifies listeners when the
 * value may have changed. getValue derives linear progress within the current keyframe, applies
 * interpolation, and caches the result unless a value callback is set.
 */
package unnamed;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeAnimation<K, A> {
    /**
     * Notified in insertion order by notifyListeners, which iterates by index.
     */
    final List<Listener> listeners = new ArrayList<>(1);
    private final Keyframes<K> keyframes;
    /**
     * Once freeze is called, getLinearProgress returns 0 for good; no method shown clears it.
     */
    private boolean frozen = false;
    protected float progress = 0f;
    @Nullable
    private A cachedValue = null;

    KeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = createKeyframes(keyframes);
    }

    /**
     * An empty list gives EmptyKeyframes, one entry gives SingleKeyframe, and two or more give
     * MultiKeyframes. The choice is fixed for the animation's lifetime.
     */
    private static <T> Keyframes<T> createKeyframes(final List<? extends Keyframe<T>> keyframes) {
        if (keyframes.isEmpty()) {
            return new EmptyKeyframes<T>();
        }
        if (keyframes.size() == 1) {
            return new SingleKeyframe<>(keyframes);
        }
        return new MultiKeyframes<>(keyframes);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    protected Keyframe<K> getCurrentKeyframe() {
        // Wraps the lookup in a Lottie trace section.
        com.airbnb.lottie.L.beginSection("");
        final Keyframe<K> keyframe = keyframes.getCurrentKeyframe();
        com.airbnb.lottie.L.endSection("");
        return keyframe;
    }

    @FloatRange(from = 0f, to = 1f)
    float getEndProgress() {
        // Cached on first use with −1 as the unset marker. This stays valid because the keyframe
        // list never changes after construction.
        if (endProgress == -1f) {
            endProgress = keyframes.getEndProgress();
        }
        return endProgress;
    }

    /**
     * Takes the value between 0 and 1 representing the progress of the animation and returns the
     * interpolated value by passing it through a keyframe interpolator. To be overridden by
     * subclasses as needed.
     */
    protected float getInterpolatedProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        // A static keyframe always yields 0. Otherwise the keyframe's single interpolator maps the
        // linear progress.
        if (keyframe.isStatic()) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    float getLinearProgress() {
        if (frozen) {
            return 0f;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // Example: a keyframe spanning 0.25 to 0.75 with progress 0.5 gives (0.5 − 0.25) / (0.75 −
        // 0.25) = 0.5.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Returns the cached value when no value callback is set and the progress has not changed
     * since the last call.
     */
    public A getValue() {
        final float linearProgress = getLinearProgress();
        // isCachedProgress also records this progress as the new cache key. It is skipped while a
        // value callback is set, because the callback's output can change without any change in
        // progress.
        if (valueCallback == null && keyframes.isCachedProgress(linearProgress)) {
            return cachedValue;
        }

        final Keyframe<K> keyframe = getCurrentKeyframe();

        final A value;

        // The split path is taken only when both x and y interpolators exist. Otherwise the whole
        // value uses the single interpolator.
        if (keyframe.xInterpolator != null && keyframe.yInterpolator != null) {
            final float interpolatedXProgress = keyframe.xInterpolator.getInterpolation(linearProgress);
            final float interpolatedYProgress = keyframe.yInterpolator.getInterpolation(linearProgress);
            value = getSplitValue(keyframe, linearProgress, interpolatedXProgress, interpolatedYProgress);
        } else {
            value = getValueForKeyframe(keyframe, getInterpolatedProgress());
        }
        // Stored so the next call with the same keyframe and progress can return it directly.
        cachedValue = value;
        return value;
    }

    /**
     * To be overridden by subclasses that support split dimension animations.
     */
    protected A getSplitValue(
            Keyframe<K> keyframe, float linearKeyframeProgress, float xInterpolatedKeyframeProgress, float yInterpolatedKeyframeProgress) {
        // The base implementation always throws. Only subclasses that handle separate x and y
        // progress override it.
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public void freeze() {
        frozen = true;
    }

    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // Ignored entirely with no keyframes, so progress stays 0.
        if (keyframes.isEmpty()) {
            return;
        }

        // Clamps to the keyframes' range. With a range of 0.25 to 0.75, setProgress(0.9) stores
        // 0.75 and setProgress(0.1) stores 0.25.
        if (progress < getStartProgress()) {
            progress = getStartProgress();
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }

        // Setting the same progress again neither updates the keyframe nor notifies listeners.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;

        // Listeners are told only when the strategy reports that the value may have changed.
        if (keyframes.updateKeyframe(progress)) {
            notifyListeners();
        }
    }

    @Nullable
    protected KeyframeValueCallback<A> valueCallback;

    /**
     * Cached on first use like endProgress, with −1 meaning not yet read.
     */
    private float startProgress = -1f;

    private float endProgress = -1f;

    /**
     * @param valueCallback the KeyframeValueCallback to set.
     */
    public void setValueCallback(@Nullable KeyframeValueCallback<A> valueCallback) {
        // The old callback is detached before the new one is attached, so only one callback refers
        // to this animation at a time.
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setAnimation(this);
        }
    }

    @FloatRange(from = 0f, to = 1f)
    private float getStartProgress() {
        if (startProgress == -1f) {
            startProgress = keyframes.getStartProgress();
        }
        return startProgress;
    }

    /**
     * Subclasses should implement this to return the value for this animation at the given [progress].
     *
     * @param keyframe The {@link Keyframe} that has information about all of the values needed
     *                 for calculating the appropriate value.
     */
    abstract A getValueForKeyframe(Keyframe<K> keyframe, float progress);

    public interface Listener {
        void onValueChanged();
    }

    /**
     * Strategy for locating the current keyframe and caching by progress. Its range is taken from
     * the first and last keyframes.
     */
    private interface Keyframes<T> {
        boolean isCachedProgress(float progress);

        Keyframe<T> getCurrentKeyframe();

        boolean updateKeyframe(float progress);

        @FloatRange(from = 0f, to = 1f)
        float getStartProgress();

        @FloatRange(from = 0f, to = 1f)
        float getEndProgress();

        boolean isEmpty();
    }

    /**
     * Tracks a current keyframe among two or more entries and caches the last progress together
     * with the keyframe it was seen on.
     */
    private static final class MultiKeyframes<T> implements Keyframes<T> {
        private final List<? extends Keyframe<T>> keyframes;
        @NonNull
        private Keyframe<T> currentKeyframe;
        private Keyframe<T> cachedKeyframe = null;
        private float cachedProgress = -1f;

        MultiKeyframes(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // currentKeyframe is still null here, so the skip check in findKeyframe matches
            // nothing.
            currentKeyframe = findKeyframe(0f);
        }

        /**
         * Checks the last keyframe first, then scans the middle ones from the second-last down to
         * index 1, falling back to index 0. Example: starts at 0, 0.3 and 0.6 with adjoining ends.
         * Progress 0.4 misses the last, matches index 1 and returns it; progress 0.1 matches
         * nothing in the loop and returns index 0.
         */
        private Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> keyframe = keyframes.get(keyframes.size() - 1);
            if (progress >= keyframe.getStartProgress()) {
                return keyframe;
            }
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                keyframe = keyframes.get(i);
                // The current keyframe is skipped because updateKeyframe only searches after the
                // current one has failed containsProgress.
                if (currentKeyframe == keyframe) {
                    continue;
                }
                if (keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }
            return keyframes.get(0);
        }

        @Override
        public boolean isCachedProgress(final float progress) {
            // A hit needs both the same keyframe and the same progress. A miss stores both as the
            // new key.
            if (cachedKeyframe == currentKeyframe && cachedProgress == progress) {
                return true;
            }
            cachedKeyframe = currentKeyframe;
            cachedProgress = progress;
            return false;
        }

        @NonNull
        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public boolean updateKeyframe(final float progress) {
            // Staying on the same keyframe signals a change only if it interpolates. Moving to
            // another keyframe always signals a change.
            if (currentKeyframe.containsProgress(progress)) {
                return !currentKeyframe.isStatic();
            }
            currentKeyframe = findKeyframe(progress);
            return true;
        }

        @FloatRange(from = 0f, to = 1f)
        @Override
        public float getStartProgress() {
            // The overall range runs from the first keyframe's start to the last keyframe's end.
            return keyframes.get(0).getStartProgress();
        }

        @FloatRange(from = 0f, to = 1f)
        @Override
        public float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Holds the only keyframe, so the keyframe never changes and only progress is cached.
     */
    private static final class SingleKeyframe<T> implements Keyframes<T> {
        @NonNull
        private final Keyframe<T> keyframe;
        private float cachedProgress = -1f;

        SingleKeyframe(List<? extends Keyframe<T>> keyframes) {
            keyframe = keyframes.get(0);
        }

        @Override
        public boolean isCachedProgress(final float progress) {
            if (cachedProgress == progress) {
                return true;
            }
            this.cachedProgress = progress;
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public boolean updateKeyframe(final float progress) {
            // Reports a possible change for any progress unless the keyframe is static.
            return !keyframe.isStatic();
        }

        @FloatRange(from = 0f, to = 1f)
        @Override
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @FloatRange(from = 0f, to = 1f)
        @Override
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * Used for an empty list. Its keyframe and cache queries throw, so getValue must not be called
     * on an animation without keyframes; setProgress returns early before reaching them.
     */
    private static final class EmptyKeyframes<T> implements Keyframes<T> {
        @Override
        public boolean isCachedProgress(final float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public boolean updateKeyframe(final float progress) {
            return false;
        }

        @FloatRange(from = 0f, to = 1f)
        @Override
        public float getStartProgress() {
            // The range is reported as 0 to 1 even though there are no keyframes.
            return 0;
        }

        @FloatRange(from = 0f, to = 1f)
        @Override
        public float getEndProgress() {
            return 1f;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    }
}
