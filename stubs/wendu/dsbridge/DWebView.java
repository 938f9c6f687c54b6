package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for DSBridge's DWebView (a WebView with a JavaScript bridge), which is not served by any
 * registry here. It holds only what the app's code calls.
 */
public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
