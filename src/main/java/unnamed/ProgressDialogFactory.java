/*
 * Builds a progress dialog from the core widget library that the user cannot cancel, and returns
 * it typed as a platform AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogFactory {
    public static AlertDialog createProgressDialog(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Back presses and outside taps will not close it, so the caller must dismiss it.
        progressDialog.setCancelable(false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1697626610377L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progressDialog;
    }
}
