/*
 * Chooses, at app start, on return to the foreground and before a transfer, whether the user goes
 * to password setup, password verification, biometric verification or both. Each choice combines
 * three inputs: whether the device reports BIOMETRIC_SUCCESS, whether PasswordSecurity holds a
 * non-empty stored password for the session, and a per-uid preference flag read by
 * isUserPwdHistory. Foreground prompts also depend on a per-uid background time: saveBackGroupTime
 * stores it, and isExt2M reads it, overwrites it with 0 and compares the elapsed time with
 * securityTimeout. When that timeout has passed, navigation is deferred by one second through a
 * Flowable delay into one of the two nested Consumer classes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.lanlaren.app.MyApplication
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

object BiometricUtils {

    /**
     * Milliseconds, 120,000 by default; initSecurityTimeout replaces it and isExt2M compares
     * elapsed background time against it, one value shared by all callers of this object.
     */
    private var securityTimeout = 2 * 60 * 1000L
    fun isFingerprintEnabled(activity: FragmentActivity, userCenter: SessionStore?): Boolean {

        return PasswordSecurity.isFingerprintEnabled(activity, userCenter)
    }

    /**
     * Takes its session from the application instance rather than from activity; returns true
     * exactly when isBiometric held and realShowFinger ran with isAll false, which goes through
     * navigateTo.
     */
    fun startFingerCheckIfConditionsMet(activity: Context): Boolean {
        val userCenter = SessionManager.get(MyApplication.instance)
        return if (isBiometric(activity, userCenter)) {
            realShowFinger(activity, userCenter, false)
            true
        } else false
    }

    /**
     * Copies the stored password, user name, first name and avatar from userCenter into
     * PasswordSecurity, and only after that clears the session and resets app state; isAll picks
     * navigateAndClear over navigateTo, both passing 2 and an empty string.
     */
    fun realShowFinger(context: Context, userCenter: SessionStore?, isAll: Boolean) {
        PasswordSecurity.setStoredPassword(
            PasswordSecurity.getStoredPassword(
                MyApplication.instance,
                userCenter
            )
        )
        PasswordSecurity.setStoredUserName(
            PasswordSecurity.getStoredUserName(
                MyApplication.instance,
                userCenter
            )
        )
        PasswordSecurity.setFirstName(userCenter?.getUserInfo()?.first_name)
        PasswordSecurity.setAvatarUrl(userCenter?.getAvatar())
        SessionManager.get(context).clearAll()
        if (null != MyApplication.instance) {
            MyApplication.instance.resetAppState()
        }
        LogUtils.d("BiometricUtils", "httpError=====show")
        if (isAll) Navigator.navigateAndClear(
            context, 2, ""
        ) else Navigator.navigateTo(context, 2, "")
    }

    /**
     * 判断指纹验证是否超时
     */
    fun isExt2M(context: Context, userCenter: SessionStore?): Boolean {
        // The uid is appended to a fixed prefix; a null userCenter appends the text null, so every
        // such call shares one key.
        val backTime: Long = AppPreferences.getPreferences().getLong(
            "FINGER_TIME_BACK" + userCenter?.getUid(), 0
        )
        LogUtils.d(
            "BiometricUtils",
            "isExt2M===backTime== $backTime  security_time  $securityTimeout"
        )
        //设置后台时间-保存
        saveBackGroupTime(context, userCenter, 0)
        // saveBackGroupTime has just overwritten the stored value with 0 when its gate allows, so
        // each recorded time is used by a single call; 0 means nothing was recorded and counts as
        // not expired.
        if (backTime == 0L) {
            return false
        }
        // Example: backTime 1,000,000 and now 1,150,000 give differTime 150,000, above the default
        // 120,000, so the result is true; at exactly 120,000 it is false.
        val differTime = System.currentTimeMillis() - backTime
        LogUtils.d("BiometricUtils", "isExt2M===== $differTime")
        return differTime > securityTimeout
    }


    /**
     * 判断是否在指纹密码界面
     */
    fun isInGestureWhiteActivity(): Boolean {
        // Matching is by substring of localClassName, so any name containing LoginActivity or
        // BiometricActivity counts; no current activity gives false.
        val topActivity = MyApplication.instance.currentActivity
        return topActivity != null && !TextUtils.isEmpty(topActivity.localClassName) && (topActivity.localClassName.contains(
            "LoginActivity"
        ) || topActivity.localClassName.contains("BiometricActivity"))
    }

    /**
     *判断是否  设置过密码
     */
    fun isUserPwdHistory(context: Context, userCenter: SessionStore?): Boolean {
        // False when no value was saved; saveIsUserPwdHistory writes the same key, with the same
        // null-uid behavior as the background-time key.
        return AppPreferences.getPreferences().getBoolean(
            "BANO_PWD_RADIO_had_pre" + userCenter?.getUid(), false
        )
    }

    /**
     * 判断是否 已经设置
     */
    fun isBiometric(context: Context, userCenter: SessionStore?): Boolean {
        // True only when the device reports BIOMETRIC_SUCCESS and PasswordSecurity returns a
        // non-empty stored password for userCenter.
        val biometricChecker = BiometricChecker(context, true)
        var canUseBiometric = false // 用于判断是否可以使用生物识别

        if (biometricChecker.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            val passwordAndUser = PasswordSecurity.getStoredPassword(context, userCenter)

            if (!TextUtils.isEmpty(passwordAndUser)) {
                canUseBiometric = true
            }
        }
        return canUseBiometric
    }

    /**
     * Device capability alone; unlike isBiometric it ignores whether a password is stored.
     */
    fun isSupportFingerPrint(context: Context): Boolean {
        val biometricChecker = BiometricChecker(context, true)
        return biometricChecker.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Repeats isBiometric's test inline and ORs it with the history flag, so it is false only when
     * neither holds; callers below reach their flag-false branches under it only when the
     * biometric test alone made it true.
     */
    fun isCanUsedFinger(context: Context, userCenter: SessionStore?): Boolean {
        var isTouchIdPwd = false
        val biometricChecker = BiometricChecker(context, true)
        if (biometricChecker.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
            val passwordAndUser = PasswordSecurity.getStoredPassword(context, userCenter)

            if (!TextUtils.isEmpty(passwordAndUser)) {
                isTouchIdPwd = true
            }
        }
        LogUtils.d("zzzzzzzzzzz", "startAcmePasswordSetActivity=biometric=$isTouchIdPwd")
        val isUserPwdHistory = isUserPwdHistory(context, userCenter)
        LogUtils.d(
            "zzzzzzzzzzz",
            "startAcmePasswordSetActivity=isUserAcmePwdHistory=$isUserPwdHistory"
        )
        return isTouchIdPwd || isUserPwdHistory
    }

    /**
     *判断是否已经设置，没有就从交易进入PasswordSetActivity
     */
    fun isSetPwd(activity: Context, userCenter: SessionStore?, transfer: String?) {
        // Whenever the history flag is false both branches end in openPasswordSet; when it is
        // true, navigateTo with 0 happens only if isBiometric is false and the device supports
        // biometrics, and otherwise nothing is done.
        if (isCanUsedFinger(activity, userCenter)) {
            if (isUserPwdHistory(activity, userCenter)) {
                if (!isBiometric(activity, userCenter) && isSupportFingerPrint(activity)) {
                    // show Finger
                    Navigator.navigateTo(activity, 0, transfer)
                }
            } else {
                LogUtils.d("zzzzzzzzz", "startAcmePasswordSetActivity")
                Navigator.openPasswordSet(transfer, activity)
            }
        } else {
            LogUtils.d("zzzzzzzzz", "startAcmePasswordSetActivity")
            Navigator.openPasswordSet(transfer, activity)
        }
    }

    fun onActivityStarted(
        activity: Context,
        activityName: String?,
    ) {
    }

    /**
     * 前后台切换
     */
    fun onAppFront(activity: Activity, activityName: String?) {
        val userCenter = SessionManager.get(MyApplication.instance)
        // Requires an access token. Flag and biometric both set lead to the timeout gate with
        // isAll true, flag alone to the password-only gate, and biometric alone to the timeout
        // gate with isAll false.
        if (userCenter.hasAccessToken() && isCanUsedFinger(activity, userCenter)) {
            if (isUserPwdHistory(activity, userCenter)) {
                if (isBiometric(activity, userCenter)) {
                    //进密码+指纹界面
                    isession2MIn(activity, userCenter, activityName, true)
                } else {
                    //进密码界面
                    delayShowPassword(activity, userCenter, activityName)
                }
            } else {
                //进指纹界面
                isession2MIn(activity, userCenter, activityName, false)
            }
        }
    }

    // 延迟显示密码验证
    private fun delayShowPassword(
        activity: Context,
        userCenter: SessionStore?,
        activityName: String?,
    ) {
        // Does nothing unless isExt2M reports the timeout passed, and that call also clears the
        // stored background time.
        if (isExt2M(activity, userCenter)) {
            // 已经在指纹界面
            if (!TextUtils.isEmpty(activityName)) {
                // A resumed activity whose name contains WelcomeActivity or BiometricActivity
                // returns here without navigating; an empty or null name does not block.
                if (activityName!!.contains("WelcomeActivity") || activityName.contains(
                        "BiometricActivity"
                    )
                ) {
                    return
                }
            }
            // The one-second delay runs on RxJava's default computation scheduler, so
            // ShowPasswordConsumer navigates off the calling thread.
            Flowable.just("delay").delay(1, TimeUnit.SECONDS)
                .subscribe(ShowPasswordConsumer(activity))
        }
    }

    // 延迟显示指纹验证
    private fun isession2MIn(
        activity: Context,
        userCenter: SessionStore?,
        activityName: String?,
        isAll: Boolean,
    ) {
        if (isExt2M(activity, userCenter)) {
            LogUtils.d("BiometricUtils", "onAppFront=====ext 2m")
            // 已经在指纹界面
            if (!TextUtils.isEmpty(activityName)) {
                if (activityName!!.contains("WelcomeActivity") || activityName.contains(
                        "BiometricActivity"
                    )
                ) {
                    return
                }
            }
            // Same gate and delay as delayShowPassword, but FrontShowConsumer receives isAll and
            // picks navigateAndClear or navigateTo.
            Flowable.just("delay").delay(1, TimeUnit.SECONDS)
                .subscribe(FrontShowConsumer(isAll, activity))
        }
    }

    /**
     * Unlike onAppFront there is no access-token or timeout check: flag and biometric lead to
     * launchVerification, flag alone to navigateWithFlags, biometric alone to navigateTo, both
     * passing 3, and neither to openPasswordSet.
     */
    fun onAppStart(activity: Context, userCenter: SessionStore?, transfer: String?) {
        LogUtils.d("BiometricUtils", " onAppStart ")
        if (isCanUsedFinger(activity, userCenter)) {
            if (isUserPwdHistory(activity, userCenter)) {
                if (isBiometric(activity, userCenter)) {
                    LogUtils.d("BiometricUtils", " onAppStart v all")
                    startAllFlowRegardless(activity, transfer)
                } else {
                    LogUtils.d("BiometricUtils", " onAppStart v acme pwd")
                    startPasswordFlowDirectly(activity, transfer)
                }
            } else {
                LogUtils.d("BiometricUtils", " onAppStart v acme biometric")
                startBiometricFlowDirectly(activity, transfer)
            }
        } else {
            // 用户无论指纹或密码，都设置密码
            LogUtils.d("BiometricUtils", " onAppStart set acme pwd")
            LogUtils.d("zzzzzzzzz", "startAcmePasswordSetActivity")
            Navigator.openPasswordSet(transfer, activity)
        }
    }

    fun startAllFlowRegardless(activity: Context, transfer: String?) {
        PasswordSecurity.launchVerification(activity, transfer)
    }

    fun startBiometricFlowDirectly(activity: Context, transfer: String?) {
        Navigator.navigateTo(
            activity, 3, transfer
        )
    }

    fun startPasswordFlowDirectly(activity: Context, transfer: String?) {
        Navigator.navigateWithFlags(
            activity, 3, transfer
        )
    }

    /**
     * 保存后台时间
     */
    fun saveBackGroupTime(context: Context, userCenter: SessionStore?, time: Long) {
        // Writes only for a non-null session with an access token where isCanUsedFinger holds,
        // otherwise the earlier value stays; the reset to 0 from isExt2M passes through the same
        // gate.
        if ((null != userCenter && userCenter.hasAccessToken() && isCanUsedFinger(
                context, userCenter
            ))
        ) {
            AppPreferences.getPreferences().edit()
                .putLong("FINGER_TIME_BACK" + userCenter.getUid(), time)
                .apply()
            LogUtils.d("BiometricUtils", "saveBackGroupTime===== $time")
        }
    }

    /**
     * 设置指纹验证超时时间
     */
    fun initSecurityTimeout(time: Long?) {
        // time is in seconds: 30 becomes 30,000 ms; null or 0 restores the two-minute default.
        if (time != null && time != 0L) {
            securityTimeout = time * 1000
        } else {
            securityTimeout = 2 * 60 * 1000L
        }
    }

    /**
     * 保存用户是否设置过密码
     */
    fun saveIsUserPwdHistory(context: Context, userCenter: SessionStore?, isHad: Boolean) {
        AppPreferences.getPreferences().edit()
            .putBoolean("BANO_PWD_RADIO_had_pre" + userCenter?.getUid(), isHad)
            .apply()
    }

    /**
     * 未设置过密码时跳转到密码设置界面
     */
    fun startPasswordSetActivity(
        activity: Context, userCenter: SessionStore?, transfer: String?
    ): Boolean {
        // true means openPasswordSet was called; false means the history flag was already set and
        // nothing happened.
        if (!isUserPwdHistory(activity, userCenter)) {
            LogUtils.d("zzzzzzzzz", "startAcmePasswordSetActivity")
            Navigator.openPasswordSet(transfer, activity)
            return true
        }
        return false
    }

    /**
     * 交易前进行指纹或密码验证
     */
    fun checkVerificationStatus(
        activity: FragmentActivity,
        userCenter: SessionStore?,
        transfer: String?
    ): Boolean {
        // With fingerprint enabled the result is isTransferVerified; otherwise that result is used
        // only if no stored password exists and isPasswordSet is true, and every other case
        // returns false without verifying.
        val isTouch = PasswordSecurity.getStoredPassword(activity, userCenter)
        val isTouchType: Boolean = PasswordSecurity.isFingerprintEnabled(activity, userCenter)
        return if (isTouchType) {
            PasswordSecurity.isTransferVerified(activity, transfer)
        } else if (TextUtils.isEmpty(isTouch) && PasswordSecurity.isPasswordSet(activity)) {
            PasswordSecurity.isTransferVerified(activity, transfer)
        } else {
            false
        }
    }

    class ShowPasswordConsumer(private val activity: Context) : Consumer<String> {
        override fun accept(t: String) {
            LogUtils.d("BiometricUtils", "onAppFront=====ext 2m -show only acme pwd")
            Navigator.navigateWithFlags(activity, 1, "")
        }
    }

    class FrontShowConsumer(
        private val isAll: Boolean, private val activity: Context
    ) : Consumer<String> {
        /**
         * isAll true uses navigateAndClear, false navigateTo, both passing 1 and an empty string;
         * the emitted item is ignored.
         */
        override fun accept(t: String) {
            LogUtils.d("BiometricUtils", "onAppFront=====ext 2m -show 2")
            if (isAll) {
                Navigator.navigateAndClear(activity, 1, "")
            } else {
                Navigator.navigateTo(activity, 1, "")
            }
        }
    }
}
