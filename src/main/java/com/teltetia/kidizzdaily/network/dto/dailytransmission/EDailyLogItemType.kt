/*
 * Kinds of daily log entry, each paired with a lowercase string in value, with hyphens for
 * multi-word kinds, for example OnThePotty is on-the-potty.
 */
package com.teltetia.kidizzdaily.network.dto.dailytransmission

enum class EDailyLogItemType(val value: String) {
    Snack("snack"),
    Lunch("lunch"),
    Bottle("bottle"),
    Changes("changes"),
    OnThePotty("on-the-potty"),
    Toilets("toilets"),
    Heals("heals"),
    Nap("nap"),
    Note("note"),
    AudioMessage("audio-message"),
    Mood("mood"),
    Activities("activities"),
    Incident("incident"),
    Drug("drug"),
    Temperature("temperature"),
    ToBring("to-bring"),
    Nothing("nothing"),
}
