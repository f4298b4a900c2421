/*
 * Holds five constants whose names, read through name, keep their mixed case exactly as written,
 * for example checkIn.
 */
package com.teltetia.kidizzdaily.network.dto.modulesfeatures

enum class ModulesAndFeaturesEnum {
    daily,
    allowSendToGuardians,
    autoSendTransmissionsAt,
    checkIn,
    temperature
}
