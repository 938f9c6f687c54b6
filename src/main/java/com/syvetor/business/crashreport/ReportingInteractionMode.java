/*
 * Three constants with no fields. Their ordinals are SILENT 0, TOAST 1 and NOTIFICATION 2.
 */
package com.syvetor.business.crashreport;

/**
 * 崩溃后怎样告诉用户：不提示、Toast 提示、通知栏提示（点开是报告页）
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
