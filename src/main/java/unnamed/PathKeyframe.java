package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;

/**
 * A point keyframe that moves along a path: the curve from its start point to its end point through the
 * keyframe's control points.
 */
public class PathKeyframe extends Keyframe<PointF> {
    @Nullable
    private Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        boolean samePoint = startValue != null && endValue != null && startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && !samePoint) {
            path = Utils.createPath(startValue, endValue, keyframe.pathCp1, keyframe.pathCp2);
        }
    }

    @Nullable
    Path getPath() {
        return path;
    }
}
