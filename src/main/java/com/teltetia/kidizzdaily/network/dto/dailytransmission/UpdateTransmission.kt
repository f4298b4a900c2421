/*
 * Bundles a child id, a reassignable transmission UUID string, a daily log transmission and its
 * date string into one value.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

data class UpdateTransmission(
    val childId: Int,
    var transmissionUuid: String,
    val transmission: DailyLogTransmission,
    val date: String
)
