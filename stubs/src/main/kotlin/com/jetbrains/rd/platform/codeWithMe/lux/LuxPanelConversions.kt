// Stand-in for the host's AWT-to-Lux conversions of window geometry and cursors.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point

fun Point.toLx(): LxPoint = LxPoint(x.toDouble(), y.toDouble())
fun Dimension.toLx(): LxSize = LxSize(width, height)
fun Cursor.toLx(): LxCursor = LxCursor(type)
