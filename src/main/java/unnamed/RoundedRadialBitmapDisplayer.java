/*
 * Extends the rounded display with a dark oval vignette. After the base drawable sets the bitmap
 * shader matrix for new bounds, a radial gradient is built from those bounds and composed over the
 * bitmap shader. The paint's shader is replaced on every bounds change.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import android.graphics.Bitmap;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Can display bitmap with rounded corners and a radial vignette.
 */
public class RoundedRadialBitmapDisplayer extends RoundedBitmapDisplayer {

    public RoundedRadialBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
        super(cornerRadiusPixels, marginPixels);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, ImageAware imageView, LoadedFrom loadedFrom) {
        if (imageView instanceof ImageViewAware) {
            // Same target check as the base class, but with the vignette drawable.
            imageView.setImageDrawable(new RadialRoundedDrawable(bitmap, cornerRadius, margin));
        } else {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
    }

    protected static class RadialRoundedDrawable extends RoundedDrawable {

        RadialRoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            super(bitmap, cornerRadius, margin);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // Must run first because the gradient reads this.bounds and reuses the shader whose
            // matrix the base call has just set.
            super.onBoundsChange(bounds);
            // Transparent out to 70% of the radius, then fading to black at alpha 0x7F (127). The
            // y center is divided by 0.7 so that the 0.7 y-scale below maps it back to the true
            // center.
            RadialGradient vignette = new RadialGradient(
                    this.bounds.centerX(), this.bounds.centerY() * 1f / 0.7f, this.bounds.centerX() * 1.3f,
                    new int[]{0, 0, 0x7F000000}, new float[]{0f, 0.7f, 1f}, Shader.TileMode.CLAMP);
            Matrix oval = new Matrix();
            // Flattens the circle into an oval. For 200x100 bounds, the center (100, 71.4) maps to
            // (100, 50), with a horizontal radius of 130 and a vertical radius of 91.
            oval.setScale(1f, 0.7f);
            vignette.setLocalMatrix(oval);

            // SRC_OVER paints the semi-transparent vignette on top of the bitmap, darkening mainly
            // toward the edges.
            paint.setShader(new ComposeShader(shader, vignette, PorterDuff.Mode.SRC_OVER));
        }
    }
}
