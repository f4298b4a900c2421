package com.teltetia.kidizzdaily.domain.model

object Session {
    /**
     * Global holder; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var currentUser: UserSession
}
