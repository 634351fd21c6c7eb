/*
 * Holds a single token string, readable through its getter and never set here.
 */
package cn.garnetro.userinfo.pojo;

/**
 * Result JSON of the one-key login SDK; its token is sent to the server.
 */
public class UserShanYanentity {
    private String token;

    public String getToken() {
        return token;
    }
}
