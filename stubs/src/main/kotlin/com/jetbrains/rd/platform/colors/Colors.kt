// Stand-in for the host's colour model conversion.
package com.jetbrains.rd.platform.colors

import com.jetbrains.rd.ide.model.LxColor
import java.awt.Color

fun LxColor.toColor(): Color = Color(argb, true)
