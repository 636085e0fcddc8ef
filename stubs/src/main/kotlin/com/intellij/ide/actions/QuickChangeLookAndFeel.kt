// Stand-in for the host's QuickChangeLookAndFeel: switching sets the current theme; there is no UI to update here.
package com.intellij.ide.actions

import com.intellij.ide.ui.LafManager
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo

object QuickChangeLookAndFeel {
  @JvmStatic
  fun switchLafAndUpdateUI(lafManager: LafManager, laf: UIThemeLookAndFeelInfo, async: Boolean, force: Boolean, lockEditorScheme: Boolean) {
    lafManager.currentUIThemeLookAndFeel = laf
  }
}
