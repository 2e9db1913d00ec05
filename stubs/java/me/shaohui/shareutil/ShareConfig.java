// Stand-in for the third-party share library (me.shaohui.shareutil), which is not served here:
// the app ids the share and log-in calls use, set through a builder.
package me.shaohui.shareutil;

public class ShareConfig {
    public String qqId = "";
    public String wxId = "";
    public String weiboId = "";
    public String weiboRedirectUrl = "";
    public String wxSecret = "";

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig weiboId(String id) {
        weiboId = id;
        return this;
    }

    public ShareConfig weiboRedirectUrl(String url) {
        weiboRedirectUrl = url;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }
}
