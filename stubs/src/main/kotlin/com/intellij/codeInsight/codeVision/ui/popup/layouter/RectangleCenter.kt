// Stand-in for the host's rectangle helpers.
package com.intellij.codeInsight.codeVision.ui.popup.layouter

import java.awt.Point
import java.awt.Rectangle

val Rectangle.center: Point get() = Point(x + width / 2, y + height / 2)
