package unnamed

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Whether the device can check the user by biometrics: strong biometrics only, or any (weak too).
 */
class BiometricChecker(private val context: Context, private val strong: Boolean) {

    /** One of BiometricManager's BIOMETRIC_SUCCESS / BIOMETRIC_ERROR_* codes. */
    fun canAuthenticate(): Int = BiometricManager.from(context).canAuthenticate(
        if (strong) BiometricManager.Authenticators.BIOMETRIC_STRONG else BiometricManager.Authenticators.BIOMETRIC_WEAK
    )
}
