/*
 * Base for anti-addiction dialogs that share one layout. show inflates it over the Activity from
 * AntiAddictionAPI, calls the subclass bind to reveal inputs and buttons in slot order, then shows
 * it non-cancelable. LoginView and VerifyView result callbacks either write the message line or
 * dismiss. The input and button counters are reset on each show, so the input, button and text
 * helpers work only within bind or after it.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.AntiAddictionAPI;

/**
 * 防沉迷弹窗的基类：显示在防沉迷记下的当前页面上，不能点外面关闭；
 * 子类在 bind 里给出标题、输入框和按钮。登录、实名的结果（LoginView / VerifyView）显示在提示行里
 */
public abstract class BaseAntiDialog {

    /**
     * Fixed slots in layout order; one bind can use at most five inputs and three buttons.
     */
    private static final int[] INPUTS = {R.id.anti_input_1, R.id.anti_input_2, R.id.anti_input_3, R.id.anti_input_4, R.id.anti_input_5};
    private static final int[] BUTTONS = {R.id.anti_button_1, R.id.anti_button_2, R.id.anti_button_3};

    private Dialog dialog;
    private View root;
    /**
     * Next free input slot; input also returns this value as the index of the field it reveals.
     */
    private int inputs;
    private int buttons;

    public void show() {
        Activity activity = AntiAddictionAPI.getInstance().getCurrentActivity();
        // Skips when there is no Activity, when it is finishing, or when this dialog is already
        // up, so calling show twice makes one dialog.
        if (activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        dialog = new Dialog(activity);
        root = LayoutInflater.from(activity).inflate(R.layout.anti_dialog, null);
        // Counters reset, so a later show binds into the first slots of a fresh layout again.
        inputs = 0;
        buttons = 0;
        // bind runs before setContentView and show, so the views are set up before they appear.
        bind();
        dialog.setContentView(root);
        // Back key and outside taps cannot close it; closing is left to button actions or callers
        // of dismiss.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected abstract void bind();

    protected void title(int text) {
        ((TextView) root.findViewById(R.id.anti_title)).setText(text);
    }

    protected void message(CharSequence text) {
        // root is null before the first show, so result callbacks that arrive earlier do nothing.
        if (root != null) {
            ((TextView) root.findViewById(R.id.anti_message)).setText(text);
        }
    }

    protected void message(int text) {
        if (root != null) {
            message(root.getContext().getText(text));
        }
    }

    /**
     * 加一个输入框，返回它的序号
     */
    protected int input(int hint) {
        EditText edit = root.findViewById(INPUTS[inputs]);
        edit.setHint(hint);
        edit.setVisibility(View.VISIBLE);
        // Post-increment: the first call returns 0 and the second 1, which text later uses to find
        // the same EditText.
        return inputs++;
    }

    protected String text(int input) {
        // Leading and trailing spaces are dropped from the value.
        return ((EditText) root.findViewById(INPUTS[input])).getText().toString().trim();
    }

    protected void agreement() {
        root.findViewById(R.id.anti_agree).setVisibility(View.VISIBLE);
    }

    protected boolean agreed() {
        return ((CheckBox) root.findViewById(R.id.anti_agree)).isChecked();
    }

    protected void button(int text, Runnable action) {
        // Buttons fill slots in call order, so the first button call takes anti_button_1.
        TextView button = root.findViewById(BUTTONS[buttons++]);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> action.run());
    }

    public void showLoginError(String message) {
        message(message);
    }

    public void onLoginSucceeded() {
        // Login success closes the dialog instead of showing text.
        dismiss();
    }

    public void showLoginInputTip() {
        message(R.string.anti_input_tip);
    }

    public void showLoginAgreementTip() {
        message(R.string.anti_agreement_tip);
    }

    public void showVerifyError(String message) {
        message(message);
    }

    public void onVerifySucceeded() {
        // Verify success clears the message line but leaves the dialog open; closeVerify is what
        // closes it.
        message("");
    }

    public void closeVerify() {
        dismiss();
    }

    public void showVerifyInputTip() {
        message(R.string.anti_input_tip);
    }

    public void showIdCardError(String message) {
        message(message);
    }

    public void showVerifyAgreementTip() {
        message(R.string.anti_agreement_tip);
    }
}
