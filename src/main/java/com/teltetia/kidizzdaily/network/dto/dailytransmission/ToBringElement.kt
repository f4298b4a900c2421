/*
 * Element kinds coded 0 through 12; Other is 10, so it is not the last code.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class ToBringElement(val value: Int) {
    Diapers(0),
    MaternalMilk(1),
    Body(2),
    SleepingBag(3),
    Cream(4),
    Slippers(5),
    Nipple(6),
    Cup(7),
    Blankie(8),
    Wipes(9),
    Other(10),
    Cap(11),
    Sunglasses(12)
}
