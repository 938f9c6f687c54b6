package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * This is the decoder to generate a {@link Bitmap} by an {@link ImageTaskInfo}.
 */
public interface BitmapDecoder {

    /**
     * Generate a {@link Bitmap} by the input image task info.
     *
     * @param taskInfo The info object.
     * @return The corresponding bitmap.
     */
    Bitmap decode(ImageTaskInfo taskInfo) throws IOException;
}
