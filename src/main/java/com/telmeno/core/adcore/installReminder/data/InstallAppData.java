package com.telmeno.core.adcore.installReminder.data;

/**
 * 待提醒安装的应用（按包名登记）
 */
public class InstallAppData {
}
