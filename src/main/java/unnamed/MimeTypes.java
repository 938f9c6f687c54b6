/*
 * Derives a lowercase file extension from a URL and looks up its MIME type through Android's
 * MimeTypeMap.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypes {

    public static String getFileExtension(String url) {
        String extension = "";
        if (!TextUtils.isEmpty(url)) {
            String url1 = url.toLowerCase();

            // Strips the fragment and then the query, each only when its mark lies past index 0,
            // before taking the part after the last slash.
            int fragment = url1.lastIndexOf('#');
            if (fragment > 0) {
                url1 = url1.substring(0, fragment);
            }

            int query = url1.lastIndexOf('?');
            if (query > 0) {
                url1 = url1.substring(0, query);
            }

            int filenamePos = url1.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? url1.substring(filenamePos + 1) : url1;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                // Example: "/a/Photo.JPG?s=1#top" becomes "photo.jpg", giving "jpg"; a name
                // without a dot, or an empty or null url, gives the empty string.
                if (0 <= dotPos) {
                    extension = filename.substring(dotPos + 1);
                }
            }
        }

        return extension;
    }

    public static String getMimeTypeByExtension(String s) {
        MimeTypeMap instance = MimeTypeMap.getSingleton();
        return instance.getMimeTypeFromExtension(s);
    }

    public static String getMimeTypeFromUrl(String s) {
        MimeTypeMap instance = MimeTypeMap.getSingleton();
        String extension = getFileExtension(s);
        return instance.getMimeTypeFromExtension(extension);

    }
}
