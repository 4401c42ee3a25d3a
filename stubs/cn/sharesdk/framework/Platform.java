package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform (see ShareSDK). No OAuth server is reachable, so signing in
 * makes (once) and then reuses a local account of this platform on this device; sharing and
 * following are reported done. Every result reaches the listener on the main thread.
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private final String clientPackage;
    private final PlatformDb db;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    /** clientPackage: the platform's own app, whose presence isClientValid reports. */
    protected Platform(Context context, String name, String clientPackage) {
        this.context = context;
        this.name = name;
        this.clientPackage = clientPackage;
        this.db = new PlatformDb(context, name);
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn();
        complete(ACTION_AUTHORIZING, null);
    }

    /** Signs in if needed and reports the user's profile; account null means the user's own. */
    public void showUser(String account) {
        signIn();
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("gender", db.getUserGender());
        complete(ACTION_USER_INFOR, res);
    }

    /** Following needs a signed-in account; the result lists no friends. */
    public void followFriend(String account) {
        signIn();
        HashMap<String, Object> res = new HashMap<>();
        res.put("users", new ArrayList<HashMap<String, Object>>());
        complete(ACTION_FOLLOWING_USER, res);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    public void removeAccount() {
        db.removeAccount();
    }

    private void signIn() {
        if (db.isValid()) return;
        String id = UUID.randomUUID().toString().replace("-", "");
        db.put("userID", getName() + "_" + id.substring(0, 16));
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
        db.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        db.put("nickname", getName() + id.substring(0, 4));
        db.put("gender", "m");
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, action, res);
            }
        });
    }

    /** What to share; each platform's ShareParams extends it. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
