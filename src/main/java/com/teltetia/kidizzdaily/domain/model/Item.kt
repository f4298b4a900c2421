/*
 * An immutable display entry for one daily log item type: a colour, a label, a drawable resource
 * id and its EDailyLogItemType.
 */
package com.teltetia.kidizzdaily.domain.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType

data class Item(@ColorInt val color: Int,
                val name: String,
                @DrawableRes val icon: Int,
                val type: EDailyLogItemType)
