/*
 * Turns a JSON action-bar config into clickable icons inside a container view. Each entry of the
 * normal list becomes its own icon that routes to the entry's action through ARouter. A non-empty
 * hidden list collapses behind one extra icon that opens an ActionBarMenuWindow. The popup is kept
 * in a field and filled only when first created, so a controller reused for several renders keeps
 * the first hidden list.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import unnamed.ActionBarConfig;
import unnamed.ActionBarHideInfo;
import unnamed.AdItem;

public class ActionBarMenuController {
    private final Context context;
    /**
     * One LayoutParams instance is shared by every icon this controller adds, normal and overflow
     * alike.
     */
    private final LinearLayout.LayoutParams menuLayoutParams;
    private ActionBarMenuWindow menuWindow;
    public ActionBarMenuController(Context context) {
        this.context = context;
        menuLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives 10dp of space to the right of each icon and centers it vertically in the
        // container.
        menuLayoutParams.rightMargin = ScreenUtils2.dpToPx(10.0F);
        menuLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void renderMenu(LinearLayout menuContainView, String params) {
        if (menuContainView == null) {
            return;
        }
        // The container is cleared before any parsing, so a null params string leaves it empty
        // instead of showing icons from an earlier render.
        menuContainView.removeAllViews();
        if (params == null || menuLayoutParams == null) {
            return;
        }
        ActionBarConfig config = JSON.parseObject(params, ActionBarConfig.class);
        for (AdItem item : config.getNormalList()) {
            ImageView imageView = new ImageView(context);
            menuContainView.addView(imageView, menuLayoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Parsing the action into a Uri and navigating share one try, so an exception
                    // from either is dropped and the click is still tracked below.
                    try {
                        ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Glide.with(context)
                    .load(item.getIcon()).into(imageView);
        }

        ActionBarHideInfo hideInfo = config.getHideInfo();
        if (hideInfo == null || hideInfo.getItems() == null) {
            return;
        }
        ArrayList<AdItem> items = hideInfo.getItems();
        if (items.isEmpty()) {
            return;
        }

        // The overflow icon is added after every normal icon, so it is the last child of the
        // container.
        ImageView imageView = new ImageView(context);
        menuContainView.addView(imageView, menuLayoutParams);
        // The popup is built and populated once per controller; later renders reuse it with its
        // first items even if the hidden list has changed.
        if (menuWindow == null) {
            menuWindow = new ActionBarMenuWindow(context);
            menuWindow.populateItems(items);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Shifts the popup left by its own width and then back by 80% of the icon width,
                // so its right edge sits at 0.8 of the icon; for example, a 300px popup and a 50px
                // icon give xoff -300 + 40 = -260.
                menuWindow.showAsDropDown(imageView, - menuWindow.getWidth() + (int) (imageView.getWidth() * 0.8f), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Glide.with(context)
                .load(hideInfo.getIcon()).into(imageView);
    }
}
