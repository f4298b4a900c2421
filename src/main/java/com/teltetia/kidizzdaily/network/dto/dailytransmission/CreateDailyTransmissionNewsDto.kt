/*
 * Pairs a list of child ids with a date string and nothing else.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

data class CreateDailyTransmissionNewsDto(
    val childIds: List<Int>,
    val date: String
)
