/*
 * Applies one typed transmission to several children on one date string.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

data class CreateDailyTransmission(
    val childIds: List<Int>,
    val type: String,
    val transmission: DailyLogTransmission,
    val date: String
)
