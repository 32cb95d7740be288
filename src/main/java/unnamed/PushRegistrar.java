package unnamed;

import android.text.TextUtils;

/**
 * Binds the signed-in user to push delivery. No push service is part of this build, so it only
 * records (and logs) which user was bound last, once per user.
 */
public class PushRegistrar {

    private static String registeredUid;

    public static void register(SessionStore store) {
        if (store == null) return;
        String uid = store.getUid();
        if (TextUtils.isEmpty(uid) || uid.equals(registeredUid)) return;
        registeredUid = uid;
        LogUtils.d("PushRegistrar", "push user " + uid);
    }
}
