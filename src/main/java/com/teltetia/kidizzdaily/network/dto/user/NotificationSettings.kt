package com.teltetia.kidizzdaily.network.dto.user

/**
 * No notification setting is read by the app.
 */
class NotificationSettings
