/*
 * A dropdown popup of fixed width whose rows are text labels, one per item, each routing to its
 * item's action through ARouter when tapped. The constructor inflates the content layout once, and
 * populateItems then replaces its children, so it must run after construction and can be called
 * again to rebuild the rows. Showing and dismissing go through overrides that print any exception
 * instead of letting it propagate to the caller.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import unnamed.AdItem;

public class ActionBarMenuWindow extends PopupWindow {
    private final Context context;
    private ViewGroup contentView;
    private ViewGroup.LayoutParams itemLayoutParams;

    public ActionBarMenuWindow(Context context) {
        // The width comes from a dimension resource, and the height wraps whatever rows are added.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Focusable, so the popup receives key events such as back while it is shown.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        // Reads the context field, so it has to run after the assignment above.
        initContentView();
    }

    private void initContentView() {
        Resources resources = context.getResources();
        // Every row shares these params: full width, with a fixed height taken from a dimension
        // resource.
        itemLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        // Inflated with no parent, so the layout root's own params are not applied; this root
        // becomes the popup content and the direct parent of every row.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentView);
    }

    public void populateItems(ArrayList<AdItem> datas) {
        // Children are removed before the null check, so a null list leaves the popup empty,
        // including any children declared in the inflated layout.
        contentView.removeAllViews();
        if (datas == null || itemLayoutParams == null) {
            return;
        }
        Resources resources = context.getResources();
        for (AdItem item : datas) {
            TextView tv = new TextView(context);
            // getDimension already returns pixels, so the size is set in px units to avoid scaling
            // it a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            contentView.addView(tv, itemLayoutParams);
            tv.setText(item.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Any exception from parsing or routing is caught here, so the click is still
                    // tracked.
                    try {
                        ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                    } catch (Exception e) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void dismiss() {
        try {
            // An exception from the platform dismiss is printed rather than thrown to the caller.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            // An exception while showing is printed, leaving the popup unshown without crashing
            // the click handler.
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
