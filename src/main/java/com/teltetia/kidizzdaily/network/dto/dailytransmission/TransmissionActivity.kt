/*
 * Activity kinds coded 0 through 9; Other is 6, with three codes after it.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class TransmissionActivity(val value: Int) {
    History(0),
    Music(1),
    Dance(2),
    Motricity(3),
    OutsideGames(4),
    Transvasement(5),
    Other(6),
    WaterGames(7),
    Drawing(8),
    Building(9)
}
