/*
 * Holds a one-time password's type, timing, expiry and recipient as strings.
 */
package com.lorrabex.sdk.card.model

data class CardOtpBean(val otp_type: String,
                       val otp_time: String,
                       val expires_at: String,
                       val to: String)
