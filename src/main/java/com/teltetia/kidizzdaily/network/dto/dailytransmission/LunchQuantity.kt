/*
 * Quantities from Little to Full, coded 0 through 3.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class LunchQuantity(val value: Int) {
    Little(0),
    Middle(1),
    Good(2),
    Full(3)
}
