package com.telmeno.core.adcore.web;

/**
 * 样式 1 的通用网页（WebUrlHandler 按配置的样式打开），与通用网页一样打开给定的链接
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
