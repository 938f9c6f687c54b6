/*
 * Callback contract for a dialog: it exposes the dialog and reports show, dismiss and rejection.
 */
package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

public interface DialogCallback {
    void onReject();
    BaseAntiDialog getDialog();
    void onShow();
    void onDismiss();
}
