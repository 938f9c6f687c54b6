package com.telmeno.core.adcore.core.bean;

/**
 * 广告错误信息
 */
public class ErrorInfo {
}
