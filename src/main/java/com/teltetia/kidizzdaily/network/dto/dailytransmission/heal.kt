/*
 * Gives five care kinds fixed integer codes, 0 through 4, held in value and kept apart from
 * declaration order.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class heal(val value: Int) {
    Drp(0),
    Eyes(1),
    Cream(2),
    Ears(3),
    Other(4)
}
