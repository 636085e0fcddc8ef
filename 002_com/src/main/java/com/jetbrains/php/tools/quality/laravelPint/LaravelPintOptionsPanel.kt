/*
 * Builds the Laravel Pint settings form with the Kotlin UI DSL and binds its three controls to the
 * project's LaravelPintOptionsConfiguration. Each row registers onApply, onReset and onIsModified
 * callbacks on its cell. The overridden isModified, apply and reset only delegate to the
 * DialogPanel, which runs those callbacks. The lateinit component fields are assigned while the
 * panel is built in init, before any callback can read them.
 */
package com.jetbrains.php.tools.quality.laravelPint

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.MessageType
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.tools.quality.QualityToolsOptionsPanel
import com.jetbrains.php.ui.PhpUiUtil
import org.jetbrains.annotations.Nls
import javax.swing.JPanel

class LaravelPintOptionsPanel(
  project: Project,
  validate: Runnable
) : QualityToolsOptionsPanel(project, validate, LaravelPintQualityToolType) {
  private val myMainPanel: DialogPanel

  lateinit var myOnlyUncommitedFilesCheckBox: JBCheckBox
  lateinit var myPintJson : TextFieldWithBrowseButton
  lateinit var myRuleset : ComboBox<String>

  init {
    val configuration = LaravelPintOptionsConfiguration.getInstance(project)
    myMainPanel = panel {
      row {
        myOnlyUncommitedFilesCheckBox = checkBox(PhpBundle.message("quality.tool.laravel.pint.reformat.only.uncommitted.files"))
          .onApply { configuration.reformatOnlyUncommittedFiles = myOnlyUncommitedFilesCheckBox.isSelected }
          .onReset { myOnlyUncommitedFilesCheckBox.isSelected = configuration.reformatOnlyUncommittedFiles }
          .onIsModified { myOnlyUncommitedFilesCheckBox.isSelected != configuration.reformatOnlyUncommittedFiles }
          .component
      }
      row {
        label(PhpBundle.message("quality.tool.laravel.pint.json.path"))
        // The field starts with the stored path as given; reset later shows a null path as an
        // empty string.
        myPintJson = textFieldWithBrowseButton(configuration.pintJsonPath)
          .onApply {
            // A non-empty path not ending in ".json", such as "pint.yml", shows an error balloon
            // and keeps the stored path unchanged. An empty field passes and is stored as "".
            if(myPintJson.text.isNotEmpty() && !myPintJson.text.endsWith(".json")) {
              PhpUiUtil.showBalloon(PhpBundle.message("quality.tool.laravel.pint.should.be.json.file"), MessageType.ERROR, myPintJson)
              return@onApply
            }else {
              configuration.pintJsonPath = myPintJson.text
            }
          }
          .onReset {
            myPintJson.text = configuration.pintJsonPath ?: ""
          }
          .onIsModified {
            // A null stored path is shown as "", so an empty field then counts as unmodified.
            myPintJson.text != (configuration.pintJsonPath ?: "")
          }
          .component
      }
      row {
        label(PhpBundle.message("quality.tool.laravel.pint.ruleset"))
        // The ruleset is stored as the selected string itself, one of these four fixed choices.
        myRuleset= comboBox(listOf("laravel", "symfony", "psr12", "defined in pint.json"))
          .onApply {
            configuration.ruleset = myRuleset.item
          }
          .onReset {
            myRuleset.item = configuration.ruleset
          }
          .onIsModified {
            myRuleset.item != configuration.ruleset
            }
          .component
      }
    }
  }

  override fun getOptionsPanel(): JPanel {
    // DialogPanel extends JPanel, so this cast always succeeds.
    return myMainPanel as JPanel
  }

  override fun isModified(): Boolean {
    return myMainPanel.isModified
  }

  override fun apply() {
    myMainPanel.apply()
  }

  override fun reset() {
    myMainPanel.reset()
  }

  /**
   * The label is read from PhpBundle rather than hard-coded.
   */
  fun getDisplayName(): @Nls String {
    return PhpBundle.message("quality.tool.laravel.pint")
  }
}
