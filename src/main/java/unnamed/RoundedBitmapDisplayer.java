/*
 * Shows a loaded bitmap in an ImageView as a rounded rectangle inset by a margin. onImageLoaded
 * wraps the bitmap in a RoundedDrawable, which paints a round rect through a BitmapShader. Each
 * bounds change rebuilds the shader matrix so that the bitmap's inset area stretches over the
 * drawable's inset area. Width and height are scaled independently, so aspect ratio is not kept.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Can display bitmap with rounded corners.
 */
public class RoundedBitmapDisplayer  implements ImageLoadListener {

	protected final int cornerRadius;
	protected final int margin;

	public RoundedBitmapDisplayer(int cornerRadius) {
		// Delegates with a margin of 0, so the image reaches the view edges.
		this(cornerRadius, 0);
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, ImageAware imageView, LoadedFrom loadedFrom) {
		// Only ImageViewAware targets are accepted. Any other ImageAware throws instead of being
		// ignored.
		if (imageView instanceof ImageViewAware) {
			imageView.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
		} else {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}
	}

	/**
	 * @param cornerRadiusPixels Rounded corner radius (in pixels)
	 * @param marginPixels Margin between bitmap and ImageView borders (in pixels)
	 */
	public RoundedBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
		this.cornerRadius = cornerRadiusPixels;
		this.margin = marginPixels;
	}

	public static class RoundedDrawable extends Drawable {

		protected final float cornerRadius;
		protected final int margin;

		protected final RectF imageRect;

		protected final BitmapShader shader;
		protected final Paint paint;
		/**
		 * Stays at (0,0,0,0) until onBoundsChange runs, so draw paints nothing before bounds are
		 * assigned.
		 */
		protected final RectF bounds = new RectF();

		public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
			this.cornerRadius = cornerRadius;
			this.margin = margin;

			// CLAMP repeats edge pixels wherever the matrix maps the drawable past the bitmap.
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// The source area is the bitmap minus the margin on every side: a 100x80 bitmap with
			// margin 5 gives (5,5,95,75).
			imageRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(shader);
			paint.setFilterBitmap(true);
			paint.setDither(true);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// Uses width and height from origin 0, ignoring the left and top offsets of the new
			// bounds. 200x100 bounds with margin 5 give (5,5,195,95).
			this.bounds.set(margin, margin, bounds.width() - margin, bounds.height() - margin);
			Matrix matrix = new Matrix();
			// FILL scales each axis separately: mapping 90x70 onto 190x90 scales x by about 2.11
			// and y by about 1.29.
			matrix.setRectToRect(imageRect, this.bounds, Matrix.ScaleToFit.FILL);
			shader.setLocalMatrix(matrix);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// Translucent because the pixels outside the rounded corners are left transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
