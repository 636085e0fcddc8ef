// Stand-in for the host's FloatingToolbarCustomizer: the action group a language's floating code toolbar shows.
package com.intellij.ui.codeFloatingToolbar

interface FloatingToolbarCustomizer {
  fun getActionGroup(): String

  open class DefaultGroup : FloatingToolbarCustomizer {
    override fun getActionGroup(): String = "Floating.CodeToolbar"
  }
}
