/*
 * Shows the DebugModel left in DebugToolsLauncher.model as a scrollable vertical list of title and
 * value text views built in code. Tapping a value copies it to the clipboard, labelled with the
 * item title, and shows a toast.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

/**
 * 调试页：每项一个标题和它的值，点一项把值复制到剪贴板
 */
public class DebugToolsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugModel model = DebugToolsLauncher.model;
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; density 2.0 gives 32 px, used as list padding and as the gap under each
        // value.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        // With no model set, the page is an empty scroll view and the title stays at its default.
        if (model != null) {
            setTitle(model.getTitle());
            for (DebugModelItem item : model.getItems()) {
                TextView title = new TextView(this);
                title.setText(item.getTitle());
                title.setTextSize(16);
                TextView value = new TextView(this);
                value.setText(item.getValue());
                value.setPadding(0, 0, 0, padding);
                value.setOnClickListener(v -> {
                    // Title and value are read again at tap time, so the copied text is whatever
                    // the item returns then.
                    getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(item.getTitle(), item.getValue()));
                    Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
                });
                list.addView(title);
                list.addView(value);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
