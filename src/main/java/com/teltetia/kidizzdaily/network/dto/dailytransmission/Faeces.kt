/*
 * Faeces categories with integer codes 0 (None) through 4 (Liquid).
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class Faeces(val value: Int) {
    None(0),
    Normal(1),
    Tough(2),
    Soft(3),
    Liquid(4)
}
