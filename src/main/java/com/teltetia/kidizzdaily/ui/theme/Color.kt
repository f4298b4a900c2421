package com.teltetia.kidizzdaily.ui.theme

import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)

val TeltetiaGreen = Color(0xFF15D18D)
val Background = Color(0xFF0070C2)
val LightGray = Color(0xFFF7F7F7)
/**
 * Same RGB as Background with alpha 0x80 (128/255), so roughly 50% opacity.
 */
val btnDisabled = Color(0x800070C2)

// The lower-case names the screens import; the JVM names keep them apart from the ones above.
val background @JvmName("background") get() = Background
val teltetiaGreen @JvmName("teltetiaGreen") get() = TeltetiaGreen
val lightGray @JvmName("lightGray") get() = LightGray
