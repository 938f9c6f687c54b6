/*
 * Plain dialog that inflates its layout in the constructor, so getContentView works before show,
 * and attaches it in onCreate. show and dismiss swallow any exception thrown by the framework,
 * logging a show failure only when DebugFlags is enabled, and onStop records that the dialog has
 * stopped.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugFlags;
import unnamed.LogFacade;

public class LayoutDialog extends Dialog {

    private int layoutResId;
    protected View contentView;
    private boolean stopped;

    public LayoutDialog(Activity context, int resLayout) {
        this(context, R.style.customDialog, resLayout);
    }

    public LayoutDialog(Activity context, int theme, int resLayout) {
        super(context, theme);
        this.layoutResId = resLayout;
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // any container.
        this.contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
    }

    public View getContentView() {
        return contentView;
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            if (DebugFlags.isEnabled())
                LogFacade.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置它的ContentView
        setContentView(contentView);
    }

    @Override
    protected void onStop() {
        // Set before the superclass call and never reset, so isStopped stays true after the first
        // stop.
        stopped = true;
        super.onStop();
    }
}
