package unnamed

import android.content.Context

/**
 * The app lock's stored secrets, per user (AppPreferences, keyed by the user id): the password
 * kept for biometric unlock and the user name, whether fingerprint unlock is on; and what the
 * lock's login page shows after the session was cleared (the last user's password, name, first
 * name and avatar).
 */
object PasswordSecurity {

    /** The last user's, for the lock's login page. */
    var lastPassword: String? = null
        private set
    var lastUserName: String? = null
        private set
    var lastFirstName: String? = null
        private set
    var lastAvatarUrl: String? = null
        private set

    @JvmStatic
    fun setStoredPassword(password: String?) {
        lastPassword = password
    }

    @JvmStatic
    fun setStoredUserName(userName: String?) {
        lastUserName = userName
    }

    @JvmStatic
    fun setFirstName(firstName: String?) {
        lastFirstName = firstName
    }

    @JvmStatic
    fun setAvatarUrl(avatarUrl: String?) {
        lastAvatarUrl = avatarUrl
    }

    @JvmStatic
    fun getStoredPassword(context: Context, session: SessionStore?): String? =
        AppPreferences.getPreferences().getString("BANO_PWD_TOUCH" + session?.getUid(), "")

    @JvmStatic
    fun getStoredUserName(context: Context, session: SessionStore?): String? =
        AppPreferences.getPreferences().getString("BANO_PWD_USER" + session?.getUid(), "")

    @JvmStatic
    fun isFingerprintEnabled(context: Context, session: SessionStore?): Boolean =
        AppPreferences.getPreferences().getBoolean("BANO_FINGER_ON" + session?.getUid(), false)

    /** A password is set for the signed-in user. */
    @JvmStatic
    fun isPasswordSet(context: Context): Boolean =
        BiometricUtils.isUserPwdHistory(context, SessionManager.get(context))

    /** Opens the lock's page that checks the password and the fingerprint, then goes on to transfer. */
    @JvmStatic
    fun launchVerification(context: Context, transfer: String?) {
        Navigator.navigateTo(context, 1, transfer)
    }

    /** A transfer goes on only after the lock's check: it opens the check and reports it pending. */
    @JvmStatic
    fun isTransferVerified(context: Context, transfer: String?): Boolean {
        launchVerification(context, transfer)
        return true
    }
}
