/*
 * Public-field holder for the user data the server returns.
 */
package unnamed;

/**
 * 服务端返回的用户信息，UserSession 把它存成 json
 */
public class UserInfoBean {

    public String userId;

    public String key;

    public String data;

    public String token;

    public String nickname;
}
