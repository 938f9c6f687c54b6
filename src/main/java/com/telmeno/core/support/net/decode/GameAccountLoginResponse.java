/*
 * Holds the result of a game-account login: a token, a device id, whether the player is an adult,
 * and a daily play allowance for minors in hours. Every field is read and written only through its
 * plain getter and setter.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录结果
 */
public class GameAccountLoginResponse {

    private String token;
    private String deviceId;
    private boolean isAdult;
    /**
     * 未成年人每天可玩的时长（小时）
     */
    private double juvenilesPlayGameMaxHour;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public double getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public void setJuvenilesPlayGameMaxHour(double juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }
}
