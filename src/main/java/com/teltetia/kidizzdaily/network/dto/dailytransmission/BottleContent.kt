/*
 * Names four bottle contents, each with its own integer code from 0 to 3.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class BottleContent(val value: Int) {
    Milk(0),
    MaternalMilk(1),
    MilkAndCereal(2),
    Water(3)
}
