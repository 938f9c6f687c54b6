/*
 * Holds a user's coin balance as a double.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 用户的金币
 */
public class UserCoinInfo {

    public double coin;
}
