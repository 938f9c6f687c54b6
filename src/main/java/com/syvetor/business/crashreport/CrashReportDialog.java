/*
 * Shows the crash tip as the title and the report file's text in a scrollable TextView. The file
 * path is read from the launching intent.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.business.R;

/**
 * 崩溃通知点开的页面：崩溃提示和报告文件的内容
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.crash_tip);
        // readFileText drops line breaks and returns null for a missing extra or file. In that
        // case the TextView shows empty text.
        String report = FileUtils.readFileText(getIntent().getStringExtra(CrashHandler.EXTRA_REPORT_FILE));
        TextView text = new TextView(this);
        text.setText(report);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
