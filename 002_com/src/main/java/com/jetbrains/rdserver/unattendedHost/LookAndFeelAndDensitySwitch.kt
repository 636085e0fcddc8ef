/*
 * Applies a stored theme and UI density when invoked: density is set first, under the new UI only,
 * then the look and feel is switched and the interface refreshed.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.actions.QuickChangeLookAndFeel
import com.intellij.ide.ui.LafManager
import com.intellij.ide.ui.UIDensity
import com.intellij.ide.ui.UISettings
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo
import com.intellij.ui.ExperimentalUI

private class LookAndFeelAndDensitySwitch(private val currentLaf: UIThemeLookAndFeelInfo,
                                          private val density: UIDensity) : () -> Unit {
  override fun invoke() {
    // Under the classic UI the density setting is left unchanged.
    if (ExperimentalUI.isNewUI()) {
      val uiSettings = UISettings.instance
      uiSettings.uiDensity = density
    }

    // This runs after the density change, so the UI update made here comes after the new density
    // is set.
    QuickChangeLookAndFeel.switchLafAndUpdateUI(LafManager.getInstance(), currentLaf, false, false, true)
  }
}
