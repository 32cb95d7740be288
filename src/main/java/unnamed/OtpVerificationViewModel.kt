package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrabex.sdk.card.model.CardOtpBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** OTP entry: checks the code with the vendor's server, sends a new one, counts down to resend. */
class OtpVerificationViewModel(private val repository: CardRepository) : ViewModel() {

    val verified = MutableLiveData<Boolean>()
    val otpBean = MutableLiveData<CardOtpBean>()
    /** Seconds until a new code may be asked for. */
    val countdown = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    var countdownJob: Job? = null

    fun verifyOtp(cardId: String, otp: String) {
        viewModelScope.launch {
            verified.value = try {
                repository.request { verifyOtp(repository.body("card_id" to cardId, "otp" to otp)) }
                true
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
                false
            }
        }
    }

    fun sendOtp(cardId: String) {
        viewModelScope.launch {
            try {
                repository.request { sendOtp(repository.body("card_id" to cardId)) }.data?.let { otpBean.value = it }
                countdownJob?.cancel()
                countdownJob = viewModelScope.launch { resendCountdown() }
            } catch (e: Exception) {
                errorMessage.value = e.message ?: e.toString()
            }
        }
    }

    companion object {
        const val RESEND_SECONDS = 60
    }
}

/** Counts countdown down from RESEND_SECONDS to 0, a second a step. */
suspend fun OtpVerificationViewModel.resendCountdown() {
    for (seconds in OtpVerificationViewModel.RESEND_SECONDS downTo 0) {
        countdown.value = seconds
        if (seconds > 0) delay(1000)
    }
}
