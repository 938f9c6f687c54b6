package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Helpers for reading from and writing to the system {@link ClipboardManager}.
 *
 * <p>All methods are static. The clipboard is treated as single-item: only the first clip
 * item is read, and writes always produce a single plain-text {@link ClipData}.</p>
 */
public class ClipboardHelper {

    /**
     * Returns the text from the first item of the current clipboard content.
     *
     * <p>Returns {@code null} if the {@link ClipboardManager} service is unavailable, the clip
     * is empty, the first item is null, or the item has no text.</p>
     *
     * @param context any non-null {@link Context} used to obtain the {@link ClipboardManager}
     * @return the clipboard text, or {@code null} if there is none
     */
    public static String getClipboardText(Context context) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String result = null;
        if (clipboard == null) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1697626610240L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                CharSequence text = item.getText();
                if (text != null) {
                    result = text.toString();
                }
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626610240L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies the given text to the system clipboard as a plain-text {@link ClipData}.
     *
     * <p>This is a no-op if the {@link ClipboardManager} service is unavailable. Any previous
     * clipboard content is replaced.</p>
     *
     * @param context any non-null {@link Context} used to obtain the {@link ClipboardManager}
     * @param text    the text to place on the clipboard
     */
    public static void copyToClipboard(Context context, String text) {
        long startTime = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        ClipData clip = ClipData.newPlainText(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626610240L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
