package cn.sharesdk.onekeyshare.themes.classic;

/**
 * Stand-in for the one-key share sheet's friend list (see cn.sharesdk.framework.ShareSDK): only
 * its row bean.
 */
public class FriendAdapter {

    public static class Following {
        public String uid;
        public String screenName;
        public String description;
        public String icon;
        public String atName;
    }
}
