/*
 * Collects SDK integration facts into a singleton list of DebugCheckItem rows: app rows first,
 * then platform id rows when SDK params exist. attach() rebuilds the list each time; getAllItems()
 * hands out a copy and getGroupItems() sorts that copy by group id.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;

import com.syvetor.base.utils.AppUtils2;
import com.telmeno.core.adcore.core.AdCoreFlags;
import com.telmeno.core.adcore.core.SdkParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查 SDK 的接入：应用的信息，和各广告平台的应用 id（没填的写"未配置"）
 */
public class DebugChecker {

    private static final DebugChecker INSTANCE = new DebugChecker();
    private static final String NOT_SET = "未配置";

    private final List<DebugCheckItem> items = new ArrayList<>();

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        // Cleared first so repeated attach calls do not stack duplicate rows.
        items.clear();
        String packageName = activity.getPackageName();
        items.add(new DebugCheckItem("包名", packageName, Integer.MIN_VALUE));
        items.add(new DebugCheckItem("版本", AppUtils2.getVersionName(activity, packageName), Integer.MIN_VALUE));
        items.add(new DebugCheckItem("调试模式", String.valueOf(AdCoreFlags.isDebug()), Integer.MIN_VALUE));
        SdkParams params = AdCoreFlags.getParams();
        // Without params, the server row still appears as not set and the four id rows are
        // skipped.
        items.add(new DebugCheckItem("服务器", params == null ? NOT_SET : orNotSet(params.getHost()), Integer.MIN_VALUE));
        if (params != null) {
            items.add(new DebugCheckItem("应用 id", orNotSet(params.getAppId()), 0));
            items.add(new DebugCheckItem("广点通", orNotSet(params.getGdtAppId()), 1));
            items.add(new DebugCheckItem("百度", orNotSet(params.getBaiduAppSid()), 2));
            items.add(new DebugCheckItem("Sigmob", orNotSet(params.getSigmobAppId()), 3));
        }
    }

    private static String orNotSet(String value) {
        return value == null || value.isEmpty() ? NOT_SET : value;
    }

    public List<DebugCheckItem> getAllItems() {
        return new ArrayList<>(items);
    }

    /**
     * 按 groupId 排好的检查结果
     */
    public List<DebugCheckItem> getGroupItems() {
        List<DebugCheckItem> grouped = getAllItems();
        // List.sort is stable, so rows with equal group id keep insertion order; the app rows
        // share Integer.MIN_VALUE and come first in attach order, followed by groups 0 to 3.
        grouped.sort((a, b) -> Integer.compare(a.groupId, b.groupId));
        return grouped;
    }
}
