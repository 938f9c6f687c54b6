/*
 * Plain data holder pairing a coin type number with its name.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币类型的配置
 */
public class CoinConfig {

    public int coinType;
    public String name;
}
