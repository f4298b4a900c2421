/*
 * Names three check-in ratings, each with its own integer code from 0 to 2.
 */
package com.teltetia.kidizzdaily.network.dto.checkIn

enum class EDailyCheckInStatus(val value: Int) {
    Good(0),
    Medium(1),
    Bad(2)
}
