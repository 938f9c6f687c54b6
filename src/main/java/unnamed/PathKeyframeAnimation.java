/*
 * Animates a point along the path of each PathKeyframe. For a keyframe and its local progress, it
 * returns the position at that fraction of the path's length. A non-null value callback result
 * overrides the computed position.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation extends ListWrapper<PointF> {
    /**
     * The same PointF is returned from every call, so callers must copy it if they keep it past
     * the next call.
     */
    private final PointF point = new PointF();
    private final float[] pointBuffer = new float[2];
    private final PathMeasure pathMeasure = new PathMeasure();

    private PathKeyframe currentKeyframe;

    public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override public PointF getValueForKeyframe(Keyframe<PointF> keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;

        Path path = pathKeyframe.getPath();
        // A keyframe without a path holds its start value for the whole keyframe.
        if (path == null) {
            return keyframe.startValue;
        }

        if (valueCallback != null) {
            PointF value = valueCallback.getInterpolatedValue(pathKeyframe.startFrame, pathKeyframe.endFrame,
                pathKeyframe.startValue, pathKeyframe.endValue, getLinearProgress(), keyframeProgress,
                getProgress());
            if (value != null) {
                return value;
            }
        }

        // Only re-measure when the keyframe's path changes
        if (currentKeyframe != pathKeyframe) {
            // forceClosed is false, so the path is measured open, exactly as given.
            pathMeasure.setPath(path, false);
            currentKeyframe = pathKeyframe;
        }
        // For example, a path of length 200 at progress 0.25 gives the point 50 units along it;
        // the tangent is not requested.
        pathMeasure.getPosTan(pathMeasure.getLength() * keyframeProgress, pointBuffer, null);
        point.set(pointBuffer[0], pointBuffer[1]);
        return point;
    }
}
