/*
 * Public-field holder for a WeChat-authorized profile, its ids and its access token; every value,
 * the expiry included, is kept as a String.
 */
package unnamed;

/**
 * 微信授权拿到的用户信息
 */
public class WeixinLoginBean {

    public String openId;

    public String unionId;

    public String nickname;

    public String gender;

    public String language;

    public String city;

    public String province;

    public String country;

    public String avatarUrl;

    public String accessToken;

    public String expiresIn;
}
