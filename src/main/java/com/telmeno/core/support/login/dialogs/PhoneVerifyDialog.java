/*
 * Registration dialog collecting five inputs plus the agreement box. On submit it passes all of
 * them, with itself as VerifyView, to the listener; back dismisses and asks for the login dialog.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * 注册游戏账号（实名）：姓名、身份证号、手机号、密码两次、同意协议
 */
public class PhoneVerifyDialog extends BaseAntiDialog implements VerifyView {

    public interface ExitRegistrationInterface {
        void submitVerify(VerifyView dialog, String name, String idCard, String phone, String password, String confirmedPassword, boolean agreed);

        /**
         * 退出注册，回到登录
         */
        void openLoginDialog();
    }

    private final ExitRegistrationInterface listener;

    private PhoneVerifyDialog(ExitRegistrationInterface listener) {
        this.listener = listener;
    }

    public static PhoneVerifyDialog newInstance(ExitRegistrationInterface listener) {
        return new PhoneVerifyDialog(listener);
    }

    @Override
    protected void bind() {
        title(R.string.anti_register_title);
        // Input slots are taken in order 0 to 4, filling all five slots of the shared layout.
        int name = input(R.string.anti_name);
        int idCard = input(R.string.anti_id_card);
        int phone = input(R.string.anti_phone);
        int password = input(R.string.anti_password);
        int confirmed = input(R.string.anti_password_confirm);
        agreement();
        // Submit leaves the dialog open and does no checks itself; the listener reports results
        // back through VerifyView.
        button(R.string.anti_register, () -> listener.submitVerify(this, text(name), text(idCard), text(phone),
                text(password), text(confirmed), agreed()));
        button(R.string.anti_back, () -> {
            // Back closes this dialog before openLoginDialog is called.
            dismiss();
            listener.openLoginDialog();
        });
    }
}
