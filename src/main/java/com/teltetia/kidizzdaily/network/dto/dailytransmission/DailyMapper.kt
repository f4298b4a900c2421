/*
 * Converts a list of Daily network objects into DailyModel domain objects in the same order,
 * copying child, published, seen and transmission field by field onto a fresh DailyModel.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

import com.teltetia.kidizzdaily.domain.model.DailyModel

object DailyMapper {
    private fun dtoToModel(daily: Daily): DailyModel {
        return DailyModel().apply {
            this.child = daily.child
            this.published = daily.published
            this.seen = daily.seen
            this.transmission = daily.transmission
        }
    }

    fun dtoToListToModel(daily: List<Daily>): List<DailyModel> {
        return daily.map {
            dtoToModel(it)
        }
    }
}
