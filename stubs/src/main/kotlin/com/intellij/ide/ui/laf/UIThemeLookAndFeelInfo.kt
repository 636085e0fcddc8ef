// Stand-in for the host's UIThemeLookAndFeelInfo: a theme by name.
package com.intellij.ide.ui.laf

interface UIThemeLookAndFeelInfo {
  val name: String
}
