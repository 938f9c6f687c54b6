/*
 * Focusable popup listing title bar buttons as text rows. setButtons rebuilds the rows from a
 * list, and a tapped row dismisses the popup and then reports its position to the listener.
 * destroy dismisses the popup and clears the rows. Width comes from a dimension resource and
 * height wraps the rows.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * 标题栏"更多"按钮弹出的按钮列表
 */
public class ActionBarButtonWindow extends PopupWindow {
    private final Context context;
    private final ViewGroup contentView;

    public ActionBarButtonWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Focusable together with a non-null background lets the popup close on an outside touch
        // or the back key.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentView);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, final ActionBarButtonClickListener listener) {
        // Clearing first makes repeated calls replace the rows instead of adding to them.
        contentView.removeAllViews();
        Resources resources = context.getResources();
        ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        for (int i = 0; i < buttons.size(); i++) {
            // Captured per row so each click reports its own position; the third row reports 2.
            final int index = i;
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            tv.setText(buttons.get(i).getText());
            tv.setOnClickListener(v -> {
                // Dismissed before the callback, so the popup is gone before the listener runs.
                dismiss();
                listener.onButtonClick(index);
            });
            contentView.addView(tv, itemLayoutParams);
        }
    }

    public void destroy() {
        dismiss();
        contentView.removeAllViews();
    }
}
