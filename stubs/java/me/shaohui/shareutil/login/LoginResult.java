// Stand-in for the third-party share library's log-in result (me.shaohui.shareutil): the
// platform and the token it gave (its user's ids).
package me.shaohui.shareutil.login;

public class LoginResult {
    /** The ids the platform gives for its signed-in user. */
    public static class Token {
        public final String openid;
        public final String unionid;
        public final String accessToken;

        public Token(String openid, String unionid, String accessToken) {
            this.openid = openid;
            this.unionid = unionid;
            this.accessToken = accessToken;
        }

        public String getOpenid() {
            return openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    private final int platform;
    private final Token token;

    public LoginResult(int platform, Token token) {
        this.platform = platform;
        this.token = token;
    }

    public int getPlatform() {
        return platform;
    }

    public Token getToken() {
        return token;
    }
}
