/*
 * Name and id card dialog that implements both LoginView and VerifyView, so one instance can
 * receive login and verification results. Submit keeps it open and passes itself; the other two
 * buttons dismiss and then notify.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 实名认证框（限制未实名用户时用它代替登录框）：填姓名和身份证号
 */
public class RealNameDialog extends BaseAntiDialog implements LoginView, VerifyView {

    /**
     * requestLockDialog and onClose are not triggered by this dialog's own buttons.
     */
    public interface Listener {
        void onSubmitVerify(VerifyView dialog, String name, String idCard);

        void openLoginDialog();

        void requestLockDialog();

        void onCancel();

        void onClose();
    }

    private final Listener listener;

    private RealNameDialog(Listener listener) {
        this.listener = listener;
    }

    public static RealNameDialog newInstance(Listener listener) {
        return new RealNameDialog(listener);
    }

    @Override
    protected void bind() {
        title(R.string.anti_real_name_title);
        int name = input(R.string.anti_name);
        int idCard = input(R.string.anti_id_card);
        // Passes itself as the VerifyView, so verify errors or success land in its message line.
        button(R.string.anti_submit, () -> listener.onSubmitVerify(this, text(name), text(idCard)));
        button(R.string.anti_login, () -> {
            dismiss();
            listener.openLoginDialog();
        });
        button(R.string.anti_cancel, () -> {
            dismiss();
            listener.onCancel();
        });
    }
}
