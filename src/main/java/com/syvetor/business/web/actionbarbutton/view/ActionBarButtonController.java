/*
 * Builds action-bar buttons into a LinearLayout from an ActionBarButtonList. It either inflates
 * one view per button or a single more view that opens an ActionBarButtonWindow listing them.
 * Clicks from both paths reach onButtonClick, which runs the button's javascript in the bound
 * BaseWebView behind a decoded prefix. bindButtons must run before any click can be handled.
 * release drops the view references, after which clicks do nothing.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActionBarButtonController implements ActionBarButtonClickListener {

    public ActionBarButtonList buttonList;
    public Context context;

    /**
     * Created on the first more-type bind and reused by later binds until release destroys it.
     */
    private ActionBarButtonWindow moreButtonWindow;
    private BaseWebView webView;
    private LinearLayout menuContainer;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void release() {
        webView = null;
        menuContainer = null;
        if (moreButtonWindow != null) {
            moreButtonWindow.destroy();
            moreButtonWindow = null;
        }
    }

    public void bindButtons(final ActionBarButtonList buttonList, final LinearLayout menuContainView, BaseWebView dWebView) {
        this.buttonList = buttonList;
        this.webView = dWebView;
        this.menuContainer = menuContainView;
        // Cleared first so that rebinding replaces the buttons instead of appending to them.
        menuContainView.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (!buttonList.isMoreType()) {
            // j is each button's position in getButtons and is stored as the view tag, so the
            // click handler can map the view back to its bean.
            int j = 0;
            for (ActionBarButtonBean b: buttonList.getButtons()) {
                RelativeLayout inflatedLayout = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button, null);
                menuContainView.addView(inflatedLayout);
                // 0: icon only, 1: text only, otherwise icon and text
                if (b.getType() == 0) {
                    Glide.with(inflatedLayout.getContext()).load(b.getSrc()).into((ImageView) inflatedLayout.findViewById(R.id.icon));
                    inflatedLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (b.getType() == 1) {
                    ((TextView) inflatedLayout.findViewById(R.id.text)).setText(b.getSrc());
                    inflatedLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(inflatedLayout.getContext()).load(b.getSrc()).into((ImageView) inflatedLayout.findViewById(R.id.icon));
                    inflatedLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) inflatedLayout.findViewById(R.id.text2)).setText(b.getText());
                    inflatedLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (b.hasRedPoint()) {
                    inflatedLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                inflatedLayout.setTag(j);
                inflatedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The tag is read against the buttonList field at click time, so it
                        // assumes that list has not been replaced by one with a different order.
                        // The red point is cleared only after the script runs.
                        int tag = (int) v.getTag();
                        onButtonClick(tag);
                        ActionBarButtonBean buttonBean = ActionBarButtonController.this.buttonList.getButtons().get(tag);
                        if (buttonBean.hasRedPoint()) {
                            buttonBean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                j++;
            }
        } else {
            RelativeLayout moreLayoutView = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button_more, null);
            menuContainView.addView(moreLayoutView);
            if (buttonList.hasRedpoint()) {
                moreLayoutView.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            if (this.moreButtonWindow == null) {
                this.moreButtonWindow = new ActionBarButtonWindow(this.context);
            }
            // This controller is passed as the window's listener, so clicks inside the popup also
            // reach onButtonClick.
            this.moreButtonWindow.setButtons(buttonList.getButtons(), this);
            moreLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The x offset is minus the window width plus 30% of the anchor width. For
                    // example, a width of 300 and an anchor of 100 give -300 + 30 = -270.
                    ActionBarButtonController.this.moreButtonWindow.showAsDropDown(moreLayoutView, -ActionBarButtonController.this.moreButtonWindow.getWidth() + (int) (moreLayoutView.getWidth() * 0.3F), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        // Does nothing after release or before the first bind, because webView is null then.
        if (this.webView != null && this.buttonList.getButtons().get(index) != null) {
            ActionBarButtonBean b = this.buttonList.getButtons().get(index);
            String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + b.getJavascript();
            WebViewHelper.evaluateJs(this.webView, value);
            // In more mode, the more view's red point is hidden once the list reports that no red
            // points remain. This relies on bindButtons having made the more view the container's
            // only child.
            if (this.buttonList.isMoreType() && this.buttonList.hasRedpoint() == false) {
                this.menuContainer.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }
}
