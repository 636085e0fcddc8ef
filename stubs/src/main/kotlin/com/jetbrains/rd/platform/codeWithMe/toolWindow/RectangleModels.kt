// Stand-in for the host's conversion of protocol rectangles.
package com.jetbrains.rd.platform.codeWithMe.toolWindow

import com.jetbrains.rd.ide.model.RectangleModel
import java.awt.Rectangle

fun RectangleModel.fromModel(): Rectangle = Rectangle(x, y, width, height)
