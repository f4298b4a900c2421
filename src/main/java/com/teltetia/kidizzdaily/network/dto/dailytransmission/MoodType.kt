/*
 * Mood levels from Sick to VeryJoyful, coded 0 through 3.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class MoodType(val value: Int) {
    Sick(0),
    Sleepy(1),
    Joyful(2),
    VeryJoyful(3)
}
