/*
 * Keeps the signed-in session on the device in two places: scalar values such as tokens, uid,
 * invite and open-account state go in the preferences from AppPreferences.getPreferences(), and
 * larger model objects are serialized with Java object streams into private files. Each save
 * method writes one preference key or one file, and the matching getter reads it back. For files,
 * loadObject deserializes and each typed getter casts the result, returning null when the read or
 * cast fails. The clear methods overwrite a file with an empty string instead of deleting it, so
 * the later cast fails and the getter yields null. clearAll resets the session keys, blanks every
 * session file and then the cache.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.lanlaren.app.db.data.Country
import com.lanlaren.app.model.RegisterBean
import com.lanlaren.app.model.UserInfoData
import com.lanlaren.app.model.account.AccountBean
import com.lanlaren.app.model.account.ConfigData
import com.lanlaren.app.model.openaccount.OpenAccountBean
import com.lanlaren.app.model.stock.AccountList
import com.lanlaren.app.model.transfer.TransferCurrency

import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OptionalDataException
import java.io.StreamCorruptedException

/**
 * context supplies openFileOutput and openFileInput for every file here, and saveRegisterData
 * passes it to deviceUuidOf.
 */
class SessionStore(@JvmField var context: Context) {

    /**
     * Returns 0 until saveVip has stored a level; clearAll does not reset this key.
     */
    fun getVip(): Int {
        return AppPreferences.getPreferences().getInt("vip", 0)
    }

    /**
     * Returns -1 both when nothing is stored and after clearAll, which writes -1; saveOpenAccount
     * stores the real status.
     */
    fun getOpenAccountStatus(): Int {
        return AppPreferences.getPreferences().getInt("open_account_status", -1)
    }

    /**
     * The value is stored as a String, so it is parsed here; "2" gives 2, while the "" written by
     * clearAll or any non-numeric text throws NumberFormatException and gives 0.
     */
    fun getOpenAccountAdditionalStatus(): Int {
        return try {
            AppPreferences.getPreferences().getString("open_account_additional_status", "0")!!.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Written by saveRegisterData and reset to false by clearAll.
     */
    fun isInviteSkip(): Boolean {
        return AppPreferences.getPreferences().getBoolean("invite_skip", false)
    }

    /**
     * Holds "1" after markInviteStatus; saveRegisterData stores the text "null" when the profile
     * is missing.
     */
    fun getInviteStatus(): String {
        return "${AppPreferences.getPreferences().getString("invite_status", "")}"
    }

    fun getInviteCode(): String {
        return "${AppPreferences.getPreferences().getString("invite_code", "")}"
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is false after clearAll and
     * after saveRegisterData stored a null token, because putString with null removes the key and
     * the default "" applies.
     */
    fun hasAccessToken(): Boolean {
        return !TextUtils.isEmpty(AppPreferences.getPreferences().getString("access_token", ""))
    }

    /**
     * Resets the session keys through a single editor applied asynchronously. The vip,
     * login_status, cfd_ and h5_ keys, and the config, country and radar files, are left as they
     * are.
     */
    fun clearAll() {
        AppPreferences.getPreferences().edit()
                .putString("access_token", "")
                .putString("refresh_token", "")
                .putString("token_type", "")
                .putString("uid", "")
                .putString("avatar", "")
                .putString("lang", "")
                .putString("invite_code", "")
                .putString("invite_status", "")
                .putInt("open_account_status", -1)
                .putString("open_account_step", "")
                .putString("user_language", "")
                .putString("open_account_additional_status", "")
                .putInt("open_account_additional_level", -1)
                .putLong("upload_friend_time", -1L)
                .putBoolean("invite_skip", false)
                .putBoolean("reg_flag", false)
                .apply()
        // Each file is blanked in its own try, so a failure on one file is printed and the
        // remaining files are still overwritten; getAccounts returns null afterwards.
        try {
            context.openFileOutput("banoAccounts.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                close()
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // getUserInfo returns null once this file holds a String instead of a UserInfoData.
        try {
            context.openFileOutput("user_info.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                close()
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }


        // homeAccountButtons.out, homeRouter.out and dyconfig.out are blanked the same way; no
        // method in this class reads them.
        try {
            context.openFileOutput("homeAccountButtons.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                close()
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }


        try {
            context.openFileOutput("homeRouter.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                close()
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            context.openFileOutput("dyconfig.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                close()
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // These blank the transfer currency and virtual card files with the same empty-string
        // write.
        clearTransferCurrencies()
        clearVirtualCardInfo()
        CacheCleaner.clearCache()
    }

    /**
     * Reads one serialized object from a private file, and use closes the file stream. Every
     * failure leaves cache null. A missing file is caught without printing a trace, while the
     * other failures are printed.
     */
    fun loadObject(path: String?): Any? {
        var cache: Any? = null
        try {
            val ois = context.openFileInput(path).use { fis ->
                val ois = ObjectInputStream(fis)
                cache = ois.readObject()
                ois
            }
            ois.close()
        } catch (e: StreamCorruptedException) {
            e.printStackTrace()
        } catch (e: OptionalDataException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cache
    }

    /**
     * Returns "" when no token is stored; getAuthorization and hasAccessToken read the same key.
     */
    fun getAccessToken() = "${AppPreferences.getPreferences().getString("access_token", "")}"

    /**
     * A missing file gives null from loadObject, and casting null to the non-null list type
     * throws, so that case also returns null. Element types are not checked by this cast, because
     * the generic type is erased.
     */
    fun getAccounts(): ArrayList<AccountBean>? {
        return try {
            loadObject("banoAccounts.out") as ArrayList<AccountBean>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The null default lets callers tell an unset value apart from an empty one.
     */
    fun getHelpWords(): String? {
        return AppPreferences.getPreferences().getString("cfd_help_words", null)
    }

    fun getUserToken(): String? {
        return AppPreferences.getPreferences().getString("cfd_user_token", null)
    }

    fun getUid() = "${AppPreferences.getPreferences().getString("uid", "")}"

    /**
     * "0" when the user must sign in; "" (nothing stored) leaves that to the screens.
     */
    fun getLoginStatus() = "${AppPreferences.getPreferences().getString("login_status", "")}"

    /**
     * Joins the two keys with one space. "Bearer" and "abc" give "Bearer abc", and after clearAll
     * both are "", so the result is a single space.
     */
    fun getAuthorization() = "${getTokenType()} ${getAccessToken()}"

    fun getTokenType() = "${AppPreferences.getPreferences().getString("token_type", "")}"

    fun getAvatar() = "${AppPreferences.getPreferences().getString("avatar", "")}"

    /**
     * Returns null when the file is missing, unreadable, or holds the "" written by clearAll.
     */
    fun getUserInfo(): UserInfoData? {
        return try {
            loadObject("user_info.out") as UserInfoData
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * clearAll stores -1 under this key with putLong. A value stored earlier with putInt makes
     * getLong throw ClassCastException, so this returns 1 until saveUploadFriendTime writes a Long.
     */
    fun getUploadFriendTime(): Long {
        return try {
            AppPreferences.getPreferences().getLong("upload_friend_time", -1L)
        } catch (e: ClassCastException) {
            1
        }
    }

    /**
     * MODE_PRIVATE truncates the file on open. A null list is written as a null object, which
     * getAccounts turns into null. A non-serializable element raises NotSerializableException, an
     * IOException, which is printed here.
     */
    fun saveAccounts(accounts: List<AccountBean>?) {
        try {
            context.openFileOutput("banoAccounts.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject(accounts)
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun saveFundFreezeTip(fund_freeze_tip: String?) {
        with(AppPreferences) {
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored. A null tip removes the key.
            getPreferences().edit().putString("cfd_fund_freeze_tip", fund_freeze_tip).commit()
        }
    }

    fun saveHelpWords(words: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("cfd_help_words", words).commit()
        }
    }

    fun saveUserToken(token: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("cfd_user_token", token).commit()
        }
    }

    fun saveCapitalFundDialog(t: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("capital_fund_dialog", t).commit()
        }
    }

    fun saveCapitalFundUrl(url: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("capital_fund_url", url).commit()
        }
    }

    fun saveConfig(accounts: ConfigData) {
        try {
            // The timeout is set before the file is opened, so it takes effect even when the write
            // fails.
            BiometricUtils.initSecurityTimeout(accounts.security_time)
            context.openFileOutput("configO.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject(accounts)
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null after clearConfig, because the file then holds a String and the cast throws.
     */
    fun getConfig(): ConfigData? {
        return try {
            loadObject("configO.out") as ConfigData
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Overwrites default_country.out; getDefaultCountry reads it back and clearCountry blanks it.
     */
    fun saveDefaultCountry(accounts: Country) {
        try {
            context.openFileOutput("default_country.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject(accounts)
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the file is missing or has been blanked by clearCountry.
     */
    fun getDefaultCountry(): Country? {
        return try {
            loadObject("default_country.out") as Country
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getH5DepositDialog(): String? {
        return AppPreferences.getPreferences().getString("h5_deposit_dialog", null)
    }

    fun saveH5DepositDialog(t: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("h5_deposit_dialog", t).commit()
        }
    }

    fun saveH5DepositUrl(t: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("h5_deposit", t).commit()
        }
    }

    fun saveH5WithdrawUrl(url: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("h5_withdraw", url).commit()
        }
    }

    fun saveRadarAccounts(t: ArrayList<AccountList.AccountInfo>?) {
        try {
            context.openFileOutput("radarAccounts.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject(t)
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The nullable cast lets a missing file return null without an exception, while a blanked file
     * holding "" throws ClassCastException and also returns null.
     */
    @Suppress("unchecked_cast")
    fun getRadarAccounts(): ArrayList<AccountList.AccountInfo>? {
        return try {
            loadObject("radarAccounts.out")
                    as ArrayList<AccountList.AccountInfo>?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getRefreshToken() = "${AppPreferences.getPreferences().getString("refresh_token", "")}"

    fun getSuperHkBondUrl(): String? {
        return AppPreferences.getPreferences().getString("super_hk_bond_url", null)
    }

    fun saveSuperHkBondUrl(t: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("super_hk_bond_url", t).commit()
        }
    }

    fun getSuperUsBondUrl(): String? {
        return AppPreferences.getPreferences().getString("super_us_bond_url", null)
    }

    fun saveSuperUsBondUrl(url: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("super_us_bond_url", url).commit()
        }
    }

    /**
     * Each non-empty token gets its own editor and apply, so an empty or null token keeps the
     * previously stored value. For example, a response with an empty refresh_token leaves the old
     * refresh token in place.
     */
    fun saveTokens(user: RegisterBean?) {
        user?.data?.let { data ->
            AppPreferences.getPreferences().apply {
                if (!TextUtils.isEmpty(data.access_token)) {
                    edit().putString("access_token", data.access_token).apply()
                }

                if (!TextUtils.isEmpty(data.refresh_token)) {
                    edit().putString("refresh_token", data.refresh_token).apply()
                }

                if (!TextUtils.isEmpty(data.token_type)) {
                    edit().putString("token_type", data.token_type).apply()
                }
            }
        }
    }

    /**
     * Read by getTransferCurrencies and blanked by clearTransferCurrencies, which clearAll also
     * calls.
     */
    fun saveTransferCurrencies(currencys: java.util.ArrayList<TransferCurrency>) {
        try {
            context.openFileOutput("transfer_currencys.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject(currencys)
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike saveTokens, this writes every field in one editor, so a null token or profile field
     * removes that key. A missing profile stores invite_status as the text "null".
     */
    fun saveRegisterData(registerBean: RegisterBean) {
        registerBean.data?.let { data ->
            AppPreferences.getPreferences().edit()
                    .putString("access_token", data.access_token)
                    .putString("refresh_token", data.refresh_token)
                    .putString("token_type", data.token_type)
                    .putString("uid", data.profile?.id)
                    .putString("lang", data.profile?.lang)
                    .putString("user_language", data.profile?.user_language)
                    .putString("avatar", data.profile?.avatar)
                    .putString("invite_code", data.profile?.invite_code)
                    .putString("invite_status", "${data.profile?.invite_status}")
                    .putBoolean("invite_skip", data.invite_skip)
                    .putBoolean("reg_flag", data.reg_flag)
                    .apply()
        }
        // Runs even when registerBean.data is null.
        AppConfig.deviceId = AppContextProvider.deviceUuidOf(context)
    }

    /**
     * Overwrites user_info.out, which getUserInfo reads and clearAll blanks.
     */
    fun saveUserInfo(accounts: UserInfoData) {
        try {
            context.openFileOutput("user_info.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject(accounts)
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * additional_status is stored as a String and parsed by getOpenAccountAdditionalStatus;
     * open_account_step and additional_level have no getter here.
     */
    fun saveOpenAccount(openAccountBean: OpenAccountBean) {
        AppPreferences.getPreferences().edit()
                .putInt("open_account_status", openAccountBean.status)
                .putString("open_account_step", openAccountBean.step)
                .putString("open_account_additional_status", openAccountBean.additional_status)
                .putInt("open_account_additional_level", openAccountBean.additional_level)
                .apply()
    }

    /**
     * commit stores the level synchronously, and getVip reads it back.
     */
    fun saveVip(vipLevel: Int) {
        with(AppPreferences) {
            getPreferences().edit().putInt("vip", vipLevel).commit()
        }
    }

    fun saveH5WithdrawDialog(text: String?) {
        with(AppPreferences) {
            getPreferences().edit().putString("h5_withdraw_dialog", text).commit()
        }
    }

    /**
     * Blanks configO.out so that getConfig returns null, without deleting the file.
     */
    fun clearConfig() {
        try {
            context.openFileOutput("configO.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the same key that saveRegisterData fills and clearAll empties.
     */
    fun markInviteStatus() {
        AppPreferences.getPreferences().edit().putString("invite_status", "1").apply()
    }

    /**
     * Blanks default_country.out so that getDefaultCountry returns null.
     */
    fun clearCountry() {
        try {
            context.openFileOutput("default_country.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Once a Long is stored here, getUploadFriendTime returns it instead of falling back to 1.
     */
    fun saveUploadFriendTime(uploadFriendTime: Long) {
        AppPreferences.getPreferences().edit().putLong("upload_friend_time", uploadFriendTime).apply()
    }

    fun saveAvatar(avatar: String) {
        AppPreferences.getPreferences().edit().putString("avatar", avatar).apply()
    }

    /**
     * Returns null when the file is missing, unreadable, or blanked to "".
     */
    fun getTransferCurrencies(): java.util.ArrayList<TransferCurrency>? {
        return try {
            loadObject("transfer_currencys.out")
                    as java.util.ArrayList<TransferCurrency>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun clearTransferCurrencies() {
        try {
            context.openFileOutput("transfer_currencys.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Writes "" over virtual_card_info.out; no method in this class reads that file.
     */
    fun clearVirtualCardInfo() {
        try {
            context.openFileOutput("virtual_card_info.out", Context.MODE_PRIVATE).apply {
                val oos = ObjectOutputStream(this)
                oos.writeObject("")
                oos.close()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object
}
