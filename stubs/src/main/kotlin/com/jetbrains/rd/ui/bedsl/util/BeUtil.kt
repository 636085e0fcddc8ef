// Stand-in for the remote UI library's utilities: sizes are not scaled here, so descaling keeps them.
package com.jetbrains.rd.ui.bedsl.util

object BeUtil {
  fun descale(value: Int): Int = value
}
