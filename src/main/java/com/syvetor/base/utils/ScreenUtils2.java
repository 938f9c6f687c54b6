package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Screen size and shape utilities for views. Especially suited for measurements and adaptive layouts.
 */

public class ScreenUtils2 {

    private static int cachedHeight;

    private static int cachedWidth;

    private static Class cachedDisplayClass;

    public static int densityDpi;

    public static float density = 1.0f;

    public static float scaledDensity;

    public static int displayFlag;

    public static final int LANDSCAPE = 2;

    private static int extraHeight;

    private static int extraWidth;

    public static int mode;

    public static int orientation;

    public static final int PORTRAIT = 1;

    private static int overrideHeight;

    private static int overrideWidth;

    private static int rawHeight;

    private static int rawWidth;

    public static int screenHeight;

    public static int screenWidth;

    public static int touchSlop = 15;

    private static boolean initialized;

    private static Method getRealMetricsMethod;

    private static Method getRealSizeMethod;

    private static float widthScale = 1.0f;

    private static float heightScale = 1.0f;

    static {
        overrideWidth = -1;
        overrideHeight = -1;
        cachedWidth = -1;
        cachedHeight = -1;
    }

    /**
     * Initializes the metrics with the supplied context.
     * This only has an effect on the first call
     *
     * @param context Application context
     */
    public static void initialize(Context context) {
        if (initialized) return;

        initDisplayMetrics(context);
    }

    private static void measureRealScreen(Context context) {
        if (context != null) {
            WindowManager display = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (display == null) return; // the service name is hidden: no window manager, real size stays unmeasured
            Display wdisplay = display.getDefaultDisplay();

            try {
                if (cachedDisplayClass == null) {
                    cachedDisplayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                Point size = new Point();
                Method getRealSize = cachedDisplayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Point.class});
                getRealSize.invoke(wdisplay, size);
                rawWidth = (size.x);
                rawHeight = (size.y);

                extraWidth = (rawWidth - ScreenUtils2.screenWidth);
                extraHeight = (rawHeight - ScreenUtils2.screenHeight);
            } catch (Exception ex) {
                rawWidth = (ScreenUtils2.screenWidth);
                rawHeight = (ScreenUtils2.screenHeight);
                extraHeight = 0;
            }
        }

        ScreenUtils2.orientation = getOrientation();
    }

    public static void setCachedSize(int width, int height) {
        ScreenUtils2.cachedHeight = height;
        ScreenUtils2.cachedWidth = width;
    }

    public static void setOverrideSize(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
    }

    /**
     * Applies text stroke with the specified width
     *
     * @param tv      TextView to change
     * @param density Stroke width, negative values are treated as zero
     */
    public static void applyTextStroke(TextView tv, int density) {
        if (density < 0) density = 0;

        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(density);
    }

    public static void applyStrongStroke(TextView tv) {
        applyTextStroke(tv, 4);
    }

    public static void applyMediumStroke(TextView tv) {
        applyTextStroke(tv, 2);
    }

    public static void applyLightStroke(TextView tv) {
        applyTextStroke(tv, 1);
    }

    public static void applyBoldStroke(TextView tv) {
        applyTextStroke(tv, 3);
    }

    public static int spToPx(float sp) {
        return (int) (ScreenUtils2.density * sp);
    }

    public static int scaleWidth(int width) {
        if (widthScale == 0 || widthScale == 1) return width;

        return (int) (width * widthScale);
    }

    public static int scaleHeight(int height) {
        if (heightScale == 0 || heightScale == 1) return height;

        return (int) (height * heightScale);
    }

    /**
     * Makes a circle crop of the image in the center
     *
     * @param bitmap The image to crop
     * @return The circle cropped bitmap
     */
    public static Bitmap circleCrop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float srcSize = 0, dstSize = 0, sideMargin = 0, radius = 0;

        if (width <= height) { // Container is portrait
            srcSize = width;
            dstSize = width;
            sideMargin = 0;
        } else { // Container is landscape
            srcSize = height;
            dstSize = height;
            sideMargin = (width - height) / 2;
        }

        radius = (int) srcSize / 2;

        Rect rect = new Rect((int) sideMargin, 0, (int) (width - sideMargin), (int) dstSize); // source view port
        Rect rectDest = new Rect(0, 0, (int) dstSize, (int) dstSize); // target view port

        RectF rectF = new RectF(rectDest);

        int color = 0xff424242;
        Paint paint = new Paint();

        paint.setAntiAlias(true);

        Bitmap output = Bitmap.createBitmap((int) dstSize, (int) dstSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawCircle(radius, radius, radius, paint); // Draws the circle
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, rect, rectDest, paint); // Draws the bitmap

        return output; // Returns cropped bitmap
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] imgBytes = Base64.decode(base64, Base64.DEFAULT); // Decodes the data

        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length); // Returns decoded bitmap
    }

    /**
     * Encode bitmap to Base64 String
     * @param bitmap BitMap to compress
     * @return base64 String encoded or Null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;

        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static Bitmap drawableToBitmap(final Drawable drawable) {
        // here you convert your drawable file into bitmap file
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap(); // If it's already a BitmapDrawable, return it

        int width = Math.max(1, drawable.getIntrinsicWidth()); // Intrinsic width of the drawable (at least 1: a colour has none)
        int height = Math.max(1, drawable.getIntrinsicHeight()); // Intrinsic height of the drawable (at least 1)

        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565; // Opaque drawables need no alpha channel

        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (java.lang.OutOfMemoryError e) {
            return bitmap;
        }

        // Converts the drawable to a bitmap and returns it
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height); // Sets the requested bounds
        drawable.draw(canvas); // Draws the drawable onto the canvas

        return bitmap; // Returns bitmap
    }

    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    /**
     * Masks a bitmap over a drawable
     *
     * @param context  Application context
     * @param base     Base bitmap. This one is centered and scaled
     * @param mask     The mask bitmap. It will only leave the alpha value based on the mask bitmap alpha value. Only works from mask to the base, so even if base has 0 alpha, if mask has not, it will be visible
     * @return base BitmapDrawable with the mask applied
     */
    public static BitmapDrawable applyMask(Context context, Bitmap base, Bitmap mask) {
        if (mask == null) return null;

        try {
            // Creates a bitmap with the mask bitmap size
            int maskWidth = mask.getWidth();
            int maskHeight = mask.getHeight();

            Bitmap resultBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);

            // Draws the base bitmap
            if (base != null) {
                // Finds out resize scales to normalize the size of the base bitmap
                int width = base.getWidth();
                int height = base.getHeight();
                if (width == 0 || height == 0) return null;

                Matrix matrix = new Matrix();

                float scale;
                int deltaX = 0, deltaY = 0;

                if (width > height) {
                    deltaX = (width - height) / 2;
                    scale = (float) maskHeight / height;
                } else {
                    deltaY = (height - width) / 2;
                    scale = (float) maskWidth / width;
                }

                // Scales and crops in the center the base bitmap
                matrix.postScale(scale, scale);

                // Centers and scales
                Bitmap scaledBase = Bitmap.createBitmap(base, deltaX, deltaY, width - deltaX * 2, height - deltaY * 2, matrix, true);

                // Bottom-centers the base bitmap
                int top = maskHeight - scaledBase.getHeight();

                if (top < 0) top = 0;

                int left = (maskWidth - scaledBase.getWidth()) / 2;

                if (left < 0) left = 0;

                if (!scaledBase.isRecycled()) {
                    canvas.drawBitmap(scaledBase, left, top, null); // Draws the bottom cropped base bitmap
                }
            }

            Paint paint = new Paint();

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Draws the mask over the image

            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0, 0, paint);
            }
            return new BitmapDrawable(context.getResources(), resultBitmap);
        } catch (Exception ex) {
            return null;
        }
    }

    public static BitmapDrawable applyMaskDrawable(Context context, Bitmap base, Drawable mask) {
        Bitmap maskBitmap = null;

        try {
            if (mask != null) maskBitmap = mask instanceof BitmapDrawable ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask);

            return applyMask(context, base, maskBitmap);
        } catch (Exception ex) {
            return null;
        }
    }

    public static BitmapDrawable applyMaskDrawables(Context context, Drawable base, Drawable mask) {
        Bitmap baseBitmap = null, maskBitmap = null;

        try {
            if (base != null) baseBitmap = base instanceof BitmapDrawable ? ((BitmapDrawable) base).getBitmap() : drawableToBitmap(base);
            if (mask != null) maskBitmap = mask instanceof BitmapDrawable ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask);

            return applyMask(context, baseBitmap, maskBitmap);
        } catch (Exception ex) {
            return null;
        }
    }

    public static int getCachedHeight() {
        return cachedHeight;
    }

    public static int getCachedWidth() {
        return cachedWidth;
    }

    public static int getOrientation() {
        return rawWidth > screenWidth ? LANDSCAPE : PORTRAIT;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getOverrideHeight() {
        return overrideHeight;
    }

    public static int getOverrideWidth() {
        return overrideWidth;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getExtraHeight() {
        return extraHeight;
    }

    public static int getExtraWidth() {
        return extraWidth;
    }

    public static int getRawHeight() {
        return rawHeight;
    }

    public static int getRawWidth() {
        return rawWidth;
    }

    public static boolean isPortrait() {
        return overrideWidth < overrideHeight;
    }

    public static int percentWidth(float percent) {
        return (int) (overrideWidth * percent);
    }

    public static int percentHeight(float percent) {
        return (int) (overrideHeight * percent);
    }

    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }

    public static int pxToDpTruncated(float px) {
        return (int) (px / density);
    }

    /**
     * Gathers several metrics and references about the screen
     *
     * @param context Context to get the metrics from
     */
    public static void initDisplayMetrics(Context context) {
        if (context == null || context.getResources() == null) return;

        initialized = true;

        // Reads the display metrics
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        density = metrics.density;
        scaledDensity = metrics.scaledDensity;

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;

        // Calculates the scaling factor against an 800x480 base
        boolean landscape = metrics.widthPixels > metrics.heightPixels;
        int baseWidth = landscape ? 800 : 480;
        int baseHeight = landscape ? 480 : 800;

        widthScale = (float) metrics.widthPixels / baseWidth;
        heightScale = (float) metrics.heightPixels / baseHeight;

        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);

            if (configuration != null) touchSlop = configuration.getScaledTouchSlop();
        } catch (Error ex) {
            // Keeps the default touch slop
        }

        measureRealScreen(context);
    }

    public static int convertPx(float pixels, float originDens, float destDens) {
        return (int) (pixels * (destDens / originDens));
    }

    /**
     * Interpolates a floating point value by the 3rd degree
     *
     * @param start      Start value, corresponds to 0
     * @param end        End value, corresponds to 1
     * @param percentage Percentage to interpolate
     * @return Interpolated value
     */
    public static float interpolate(float start, float end, float percentage) {
        return start + (end - start) * (1 - (1 - percentage) * (1 - percentage) * (1 - percentage));
    }

}
