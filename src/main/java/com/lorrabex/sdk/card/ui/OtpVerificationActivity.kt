/*
 * Shows a one-time-code entry screen for a card. The card id and send-to destination arrive in the
 * starting intent. Confirm passes the typed code to the view model for checking, and resend asks
 * it for a new code. The screen then reacts only to the view model's LiveData: a true verification
 * result returns the code to the caller and closes, OTP info rewrites the note, and the countdown
 * value gates the resend button.
 */
package com.lorrabex.sdk.card.ui

import com.lanlaren.app.R

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lorrabex.sdk.core.ui.BaseActivity
import kotlinx.coroutines.launch
import unnamed.OtpVerificationBinding
import unnamed.ViewModelFactoryProvider
import unnamed.OtpVerificationViewModel
import unnamed.resendCountdown

internal class OtpVerificationActivity : BaseActivity<OtpVerificationBinding, OtpVerificationViewModel>() {

    private var cardId: String = ""

    companion object {
        private const val EXTRA_CARD_ID = "extra_card_id"
        private const val EXTRA_SEND_TO = "extra_send_to"
        /**
         * Public so the calling screen can read the verified code from the result intent.
         */
        const val EXTRA_OTP = "extra_otp"
    }

    override fun inflateBinding(): OtpVerificationBinding =
        OtpVerificationBinding.inflate(layoutInflater)

    override fun createViewModel(): OtpVerificationViewModel {
        val factory = ViewModelFactoryProvider.createFactory(this)
        return ViewModelProvider(this, factory)[OtpVerificationViewModel::class.java]
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id, which is still passed to both verifyOtp and
        // sendOtp.
        cardId = intent.getStringExtra(EXTRA_CARD_ID)?:""

        binding.backButton.setOnClickListener { finish() }

        // 设置提示文本
        binding.noteText.text = String.format(
            getString(R.string.cardsdk_enter_verify_code_note),
            intent.getStringExtra(EXTRA_SEND_TO)?:""
        )

        // 自动聚焦输入框并显示键盘
        binding.codeInput.requestFocus()
        // Asks for the keyboard to be shown with the focused input as soon as the window appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // 确认按钮点击事件
        binding.confirmButton.setOnClickListener {
            val otp = binding.codeInput.text.toString()
            viewModel.verifyOtp(cardId, otp)
        }

        // 重新发送按钮点击事件
        binding.resendButton.setOnClickListener {
            viewModel.sendOtp(cardId)
        }

        setupObservers()

        // 启动倒计时
        viewModel.countdownJob?.cancel()
        // The job lives in viewModelScope, so it outlasts activity recreation; cancelling any
        // previous job first keeps a recreated activity from running two countdowns at once.
        viewModel.countdownJob = viewModel.viewModelScope.launch {
            viewModel.resendCountdown()
        }
    }

    private fun setupObservers() {
        // 观察验证结果
        viewModel.verified.observe(this) { success ->
            if (success) {
                // Only a true result is acted on, and false leaves the screen open; the returned
                // code is whatever the input holds at that moment.
                setResult(RESULT_OK, Intent().apply {
                    putExtra(EXTRA_OTP, binding.codeInput.text.toString())
                })
                finish()
            }
        }

        // 观察 OTP 信息
        viewModel.otpBean.observe(this) { otpInfo ->
            binding.noteText.text = String.format(
                getString(R.string.cardsdk_enter_verify_code_note),
                otpInfo.to
            )
        }

        // 观察倒计时
        viewModel.countdown.observe(this) { seconds ->
            if (seconds > 0) {
                // For example 30 seconds gives a disabled, half-transparent button labelled with
                // the resend text followed by " (30s)"; zero or less restores it.
                binding.resendButton.isEnabled = false
                binding.resendButton.alpha = 0.5f
                binding.resendButton.text = "${getString(R.string.cardsdk_code_resend)} (${seconds}s)"
            } else {
                binding.resendButton.isEnabled = true
                binding.resendButton.alpha = 1f
                binding.resendButton.text = getString(R.string.cardsdk_code_resend)
            }
        }
    }
}
