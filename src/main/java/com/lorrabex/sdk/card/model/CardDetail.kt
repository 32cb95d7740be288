package com.lorrabex.sdk.card.model

/**
 * A card's detail: its balances (masked and actual) and the actions it allows; the secrets (pan,
 * expiry, cvv, holder_name, with their display forms) only come after a verified OTP.
 */
data class CardDetail(
    val card_id: String,
    val status: String?,
    val balance: String?,
    val actual_balance: String?,
    val allow_actions: List<String>?,
    val pan: String?,
    val pan_display: String?,
    val expiry: String?,
    val expiry_display: String?,
    val cvv: String?,
    val holder_name: String?
)
