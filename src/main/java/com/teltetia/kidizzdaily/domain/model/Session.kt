package com.teltetia.kidizzdaily.domain.model

/**
 * Global holder of the current UserSession. Reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
object Session {
    /**
     * Renames the generated getter so it does not clash on the JVM with the explicit
     * getCurrentUser() below.
     */
    @get:JvmName("currentUserProperty")
    lateinit var currentUser: UserSession

    fun getCurrentUser() = currentUser
}
