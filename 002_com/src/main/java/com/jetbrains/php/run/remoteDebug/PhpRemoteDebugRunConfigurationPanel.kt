/*
 * Builds the remote debug run configuration form with the Kotlin UI DSL and exposes its input
 * components as public fields. The fields are assigned while the panel builder runs during
 * construction, so they are set once the instance exists. Server and session ID rows depend on the
 * filter checkbox. The collapsible instructions group asks for the currently selected server only
 * when it needs it.
 */
package com.jetbrains.php.run.remoteDebug

import com.intellij.openapi.Disposable
import com.intellij.ui.ContextHelpLabel
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.CollapsibleRow
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.layout.selected
import com.jetbrains.php.PhpBundle.message
import com.jetbrains.php.debug.PhpDebugConfigInstructionsPanel
import com.jetbrains.php.ui.PhpServerComboBox
import java.util.function.Supplier
import javax.swing.JCheckBox
import javax.swing.JTextField
import kotlin.jvm.JvmField

class PhpRemoteDebugRunConfigurationPanel(private val parentDisposable: Disposable) {
  /**
   * Assigned inside the panel builder below; reading any of these before that builder has run
   * throws UninitializedPropertyAccessException.
   */
  lateinit var myFilterConnectionCheckBox: JCheckBox
  lateinit var myServerComboBox: PhpServerComboBox
  lateinit var mySessionIdTextField: JTextField
  lateinit var instructionsRow: CollapsibleRow

  @JvmField
  val panel = panel {
    group(message("RunConfigurationEditor.configuration")) {
      row {
        myFilterConnectionCheckBox = checkBox(message("PhpRemoteDebugRunConfigurationEditor.auto.config")).component

        cell(ContextHelpLabel.createWithLink(
          message("PhpRemoteDebugRunConfigurationEditor.filter.connections.help.title"),
          message("PhpRemoteDebugRunConfigurationEditor.filter.connections.help"),
          message("PhpRemoteDebugRunConfigurationEditor.filter.connections.help.link"),
          OPEN_ZERO_CONFIGURATION_TUTORIAL))
      }
      rowsRange {
        row(message("PhpRemoteDebugRunConfigurationEditor.server.label")) {
          myServerComboBox = cell(PhpServerComboBox()).align(AlignX.FILL).component
        }

        row(message("PhpRemoteDebugRunConfigurationEditor.session.id.label")) {
          mySessionIdTextField = textField().align(AlignX.FILL).component
        }
      }.enabledIf(myFilterConnectionCheckBox.selected)
    }
    instructionsRow = collapsibleGroup(message("PhpDebugConfigurable.zero.configuration")) {
      row {
        cell(PhpDebugConfigInstructionsPanel.createRemoteDebugInstructions(
          Supplier { myServerComboBox.selectedServer },
          parentDisposable))
      }
    }
  }
}
