/*
 * Builds a GradientDrawable rounded rectangle in one color. It is either filled with that color,
 * or transparent inside with a stroke in that color.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class ShapeDrawableFactory {

    public static GradientDrawable createRoundRect(int radius, int color, boolean styleFill, int strokeWidth) {
        long mm = System.currentTimeMillis();
        // GradientDrawable takes x and y radii for each of the four corners, eight values in all,
        // and every one is set to radius here.
        float[] r = new float[8];
        r[0] = radius;
        r[1] = radius;
        r[2] = radius;
        r[3] = radius;
        r[4] = radius;
        r[5] = radius;
        r[6] = radius;
        r[7] = radius;
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadii(r);
        // A fill uses the color. An outline keeps the interior transparent so only the stroke
        // shows.
        shapeDrawable.setColor(styleFill ? color : Color.TRANSPARENT);//设置颜色
        // A filled shape gets a zero-width stroke, so strokeWidth is ignored when styleFill is
        // true.
        shapeDrawable.setStroke(styleFill ? 0 : strokeWidth, color);//设置边
        long mm2 = System.currentTimeMillis() - mm;
        if(mm2>1697626610240L) {
            System.out.println(mm2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shapeDrawable;
    }

}
