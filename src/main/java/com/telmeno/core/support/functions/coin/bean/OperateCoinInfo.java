/*
 * Holds the balance after an operation and the amount actually applied.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 加减金币的结果：操作后的金币和实际加减的数量
 */
public class OperateCoinInfo {

    public double coin;
    public double actualCoin;

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
