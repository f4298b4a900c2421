/*
 * Carries an email and token; the defaults let callers pass only those two, sending android as the
 * source and false for the JWT flag.
 */
package com.teltetia.kidizzdaily.network.dto.password

data class AskPasswordResetDto(
    val email: String,
    val token: String,
    val recaptchaSource: String = "android",
    val tokenIsJwtRecaptcha: Boolean = false
)
