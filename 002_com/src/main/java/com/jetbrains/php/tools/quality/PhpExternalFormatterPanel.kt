/*
 * Builds the settings panel where the user picks one external PHP formatter for the project
 * (phpcbf, PHP CS Fixer, Laravel Pint or none) and sees whether the chosen tool's configuration is
 * valid. While mainPanel is being built, its builder assigns the radio buttons and labels to the
 * lateinit fields, and configure attaches listeners to each button. Selecting a button hides the
 * old error, queues validateConfiguration and may show an info row. validateConfiguration finds a
 * tool configuration, wraps it in the matching configurable form and writes the result into
 * myErrorLabel. reset, isModified and apply keep the buttons in step with
 * QualityToolsExternalFormatterConfiguration, and the companion object checks the stored choice
 * without any UI.
 */
package com.jetbrains.php.tools.quality

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.options.advanced.AdvancedSettings
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Pair
import com.intellij.openapi.util.text.StringUtil
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBRadioButton
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.ui.layout.not
import com.intellij.ui.layout.selected
import com.intellij.util.ui.UIUtil
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.tools.quality.QualityToolsExternalFormatterConfiguration.ExternalFormatter
import com.jetbrains.php.tools.quality.laravelPint.LaravelPintConfigurableForm
import com.jetbrains.php.tools.quality.laravelPint.LaravelPintConfiguration
import com.jetbrains.php.tools.quality.laravelPint.LaravelPintProjectConfiguration
import com.jetbrains.php.tools.quality.phpCSFixer.PhpCSFixerConfigurableForm
import com.jetbrains.php.tools.quality.phpCSFixer.PhpCSFixerConfiguration
import com.jetbrains.php.tools.quality.phpCSFixer.PhpCSFixerProjectConfiguration
import com.jetbrains.php.tools.quality.phpcs.PhpCSConfigurableForm
import com.jetbrains.php.tools.quality.phpcs.PhpCSConfiguration
import com.jetbrains.php.tools.quality.phpcs.PhpCSProjectConfiguration
import javax.swing.AbstractButton
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

private val LOG = logger<PhpExternalFormatterPanel>()

class PhpExternalFormatterPanel(val project: Project) : JPanel() {
  // Empty placeholder whose visibility configure toggles: shown after a tool button is selected,
  // hidden after the "none" button is selected.
  private var validationPanel = panel {
    row {
    }
  }

  // Empty placeholder that configure shows or hides, only when the advanced setting
  // php.use.internal.formatter is false.
  private var infoPanel = panel {
    row {
    }
  }

  // Property initializers run in declaration order, so this builder runs before the lateinit
  // fields below are declared. Those fields must stay without initializers, or they would
  // overwrite the components assigned here.
  var mainPanel: DialogPanel = panel {
    buttonsGroup {
      row {
        myPhpCSBfButton = radioButton(PhpBundle.message("external.formatter.phpcbf")).gap(RightGap.SMALL).component

        // Passing true makes configure show validationPanel and infoPanel when this button is
        // selected.
        configure(myPhpCSBfButton, true)
      }
      row {
        myPhpCSFixerButton = radioButton(PhpBundle.message("external.formatter.phpcsfixer")).gap(RightGap.SMALL).component

        configure(myPhpCSFixerButton, true)
      }
      row {
        myLaravelPintButton = radioButton(PhpBundle.message("quality.tool.laravel.pint")).gap(RightGap.SMALL).component

        configure(myLaravelPintButton, true)
      }

      row {
        myNoFormatterButton = radioButton(PhpBundle.message("external.formatter.none")).gap(RightGap.SMALL).component

        // Passing false hides validationPanel and infoPanel when "none" is selected.
        configure(myNoFormatterButton, false)
      }
      // The info label and its link start hidden; configure reveals them after a selection, and
      // the link opens the PhpToolsConfigurable settings page.
      row {
        myInfoLabel = JLabel("")
        cell(myInfoLabel)
        link = link(PhpBundle.message("external.formatter.specify")) {
          ShowSettingsUtil.getInstance()
            .showSettingsDialog(project, PhpToolsConfigurable::class.java)
        }

        link.visible(false)

        myInfoLabel.isVisible = false
      }
    }
    row {
      myErrorLabel = JLabel("")

      cell(myErrorLabel)
      link(PhpBundle.message("external.formatter.settings")) {
        // The display name doubles as the settings page to open. An empty name, when no tool
        // button is selected, falls back to the general PhpToolsConfigurable page.
        val selectedFormatter = if (myNoFormatterButton.isSelected) "" else getSelectedFormatterName(false)

        if (selectedFormatter.isEmpty()) {
          ShowSettingsUtil.getInstance().showSettingsDialog(project, PhpToolsConfigurable::class.java)
        }
        else {
          ShowSettingsUtil.getInstance().showSettingsDialog(project, selectedFormatter)
        }
      }.visibleIf(myNoFormatterButton.selected.not())

      // The error label starts hidden with the error icon already set, so updateValidationLabel
      // only has to supply text and visibility.
      myErrorLabel.isVisible = false
      myErrorLabel.icon = Messages.getErrorIcon()
    }
    row {
      comment("")
    }
  }

  // The buttons share one buttonsGroup, so selecting one deselects the others.
  private lateinit var myPhpCSBfButton: JBRadioButton
  private lateinit var myPhpCSFixerButton: JBRadioButton
  private lateinit var myLaravelPintButton: JBRadioButton
  private lateinit var myNoFormatterButton: JBRadioButton
  lateinit var myErrorLabel: JLabel
  lateinit var myInfoLabel: JLabel
  // The link cell is kept so that configure can switch its visibility later.
  lateinit var link: Cell<ActionLink>

  init {
    // Each time the panel joins a displayed hierarchy, it validates with onInit = true, which
    // reads the stored formatter rather than the button state.
    mainPanel.addAncestorListener(object : AncestorListener {
      override fun ancestorAdded(event: AncestorEvent?) {
        ApplicationManager.getApplication().invokeAndWait {
          validateConfiguration(true, project)
        }
      }

      override fun ancestorRemoved(event: AncestorEvent?) = Unit
      override fun ancestorMoved(event: AncestorEvent?) = Unit
    })
  }

  // Each call builds a new titled group around the same validationPanel, mainPanel and infoPanel
  // instances.
  fun getPanel(): DialogPanel {
    return panel {
      group(PhpBundle.message("php.external.formatter.title")) {
        row {
          cell(validationPanel)
        }
        row {
          cell(mainPanel)
        }
        row {
          cell(infoPanel)
        }
      }
    }
  }

  // Returns a predicate that follows the selection state of the radio button held in the given
  // cell.
  fun getSelected(cell: Cell<JBRadioButton>): ComponentPredicate = (cell.component as AbstractButton).selected

  // Two listeners per button. The first clears any old error and queues a validation of the newly
  // selected tool. The second shows the "after" info message and the settings link, but only when
  // php.use.internal.formatter is false.
  private fun configure(button: JBRadioButton, visible: Boolean) {
    button.addActionListener {
      if (button.isSelected) {
        validationPanel.isVisible = visible

        myErrorLabel.text = ""
        myErrorLabel.isVisible = false

        // invokeLater runs the validation on a later event-dispatch cycle, after this listener
        // returns; onInit = false makes it read the buttons.
        ApplicationManager.getApplication().invokeLater {
          validateConfiguration(false, project)
        }
      }
    }
    button.addActionListener {
      if (button.isSelected) {
        if (!AdvancedSettings.getBoolean("php.use.internal.formatter")) {
          infoPanel.isVisible = visible

          myInfoLabel.text = PhpBundle.message("external.formatter.after")
          myInfoLabel.icon = UIUtil.getBalloonInformationIcon()

          link.visible(true)

          myInfoLabel.isVisible = true
        }
      }
    }
  }

  // With onInit, the stored formatter decides which tool is used; otherwise the selected button
  // does. The result is null for "none" or for no selection. A QualityToolValidationException,
  // including one thrown from the companion call, is logged and also gives null.
  private fun getConfiguration(onInit: Boolean, project: Project): QualityToolConfiguration? {
    try {
      if (onInit) {
        return Companion.getConfiguration(project)
      }
      else {
        if (myPhpCSBfButton.isSelected) {

          return PhpCSProjectConfiguration.getInstance(project).findSelectedConfiguration(project)
        }
        else if (myPhpCSFixerButton.isSelected) {
          return PhpCSFixerProjectConfiguration.getInstance(project).findSelectedConfiguration(project)
        }
        else if (myLaravelPintButton.isSelected) {
          return LaravelPintProjectConfiguration.getInstance(project).findSelectedConfiguration(project)
        }
      }
    }
    catch (e: QualityToolValidationException) {
      LOG.warn(e.message)
    }
    return null
  }

  // Returns the same bundle strings used as button labels. The empty string for "none", or for no
  // selected tool, tells validateConfiguration to show nothing.
  private fun getSelectedFormatterName(onInit: Boolean): String {
    if (onInit) {
      return when (QualityToolsExternalFormatterConfiguration.getInstance(project).externalFormatter) {
        ExternalFormatter.PHP_CBF -> PhpBundle.message("external.formatter.phpcbf")
        ExternalFormatter.PHP_CS_FIXER -> PhpBundle.message("external.formatter.phpcsfixer")
        ExternalFormatter.LARAVEL_PINT -> PhpBundle.message("quality.tool.laravel.pint")
        else -> ""
      }
    }
    else {
      if (myPhpCSBfButton.isSelected) {
        return PhpBundle.message("external.formatter.phpcbf")
      }
      else if (myPhpCSFixerButton.isSelected) {
        return PhpBundle.message("external.formatter.phpcsfixer")
      }
      else if (myLaravelPintButton.isSelected) {
        return PhpBundle.message("quality.tool.laravel.pint")
      }
    }
    return ""
  }

  // Any state other than one of the three tool buttons being selected maps to NO, including no
  // selection at all.
  private fun getFormatter(): ExternalFormatter {
    return if (myPhpCSBfButton.isSelected) {
      ExternalFormatter.PHP_CBF
    }
    else if (myPhpCSFixerButton.isSelected) {
      ExternalFormatter.PHP_CS_FIXER
    }
    else if (myLaravelPintButton.isSelected) {
      ExternalFormatter.LARAVEL_PINT
    }
    else {
      ExternalFormatter.NO
    }
  }

  // Setting isSelected in code fires no ActionEvent, so reset does not run the configure listeners
  // or revalidate.
  fun reset(project: Project) {
    when (QualityToolsExternalFormatterConfiguration.getInstance(project).externalFormatter) {
      ExternalFormatter.PHP_CS_FIXER -> myPhpCSFixerButton.isSelected = true
      ExternalFormatter.PHP_CBF -> myPhpCSBfButton.isSelected = true
      ExternalFormatter.LARAVEL_PINT -> myLaravelPintButton.isSelected = true
      else -> myNoFormatterButton.isSelected = true
    }
  }

  // When no configuration is found for a named tool, an error is shown that includes the
  // formatter's display name. For example, PHP CS Fixer selected with no configuration gives the
  // empty-path message for "PHP CS Fixer".
  fun validateConfiguration(onInit: Boolean, project: Project) {
    val configuration = getConfiguration(onInit, project)
    if (configuration == null) {
      val formatter = getSelectedFormatterName(onInit)
      if (formatter.isEmpty()) {
        return
      }
      val message = PhpBundle.message("quality.tool.empty.path.phpcs", formatter)

      QualityToolConfigurableForm.updateValidationLabel(Pair(false, message), myErrorLabel, mainPanel as JPanel)
      return
    }

    // A configuration of a type with no matching form returns here and leaves the label unchanged.
    val form = getConfigurableForm(project, configuration) ?: return
    val mainValidate = form.validateConfiguration(configuration.toolPath)
    QualityToolConfigurableForm.updateValidationLabel(mainValidate, myErrorLabel, mainPanel as JPanel)

    // For phpcbf, the beautifier path is also checked. Its result replaces the main one only if it
    // fails with a non-empty message. For example, a valid tool path plus a failing beautifier
    // path shows the beautifier error.
    if (configuration is PhpCSConfiguration) {
      val phpcbf = form.validateConfiguration(configuration.phpCodeBeautifierPath)
      QualityToolConfigurableForm.updateValidationLabel(if (!phpcbf.first && !StringUtil.isEmpty(phpcbf.second)) phpcbf else mainValidate,
                                                        myErrorLabel, mainPanel as JPanel)
    }
  }

  // Only the formatter choice is compared; tool paths are not part of this panel's modified state.
  fun isModified(project: Project): Boolean = QualityToolsExternalFormatterConfiguration.getInstance(project)
    .externalFormatter != getFormatter()

  // Only the selected enum is stored; the tool configurations themselves are not written here.
  fun apply(project: Project) {
    QualityToolsExternalFormatterConfiguration.getInstance(project).externalFormatter = getFormatter()
  }

  companion object {
    /**
     * Chooses the form by configuration type and returns null for null or for any other type.
     */
    fun getConfigurableForm(project: Project, configuration: QualityToolConfiguration?): QualityToolConfigurableForm<out QualityToolConfiguration>? {
      var form: QualityToolConfigurableForm<out QualityToolConfiguration>? = null
      if (configuration is PhpCSConfiguration) {
        form = PhpCSConfigurableForm(project, configuration)
      }
      else if (configuration is PhpCSFixerConfiguration) {
        form = PhpCSFixerConfigurableForm(project, configuration)
      }
      else if (configuration is LaravelPintConfiguration) {
        form = LaravelPintConfigurableForm(project, configuration)
      }
      return form
    }

    /**
     * Reads the stored choice, not the UI, and gives null for NO. Exceptions are not caught here,
     * so callers in this class wrap the call in a try block.
     */
    fun getConfiguration(project: Project): QualityToolConfiguration? {
      val externalFormatter = QualityToolsExternalFormatterConfiguration.getInstance(project)
        .externalFormatter
      return when (externalFormatter) {
        ExternalFormatter.PHP_CBF -> PhpCSProjectConfiguration.getInstance(project)
          .findSelectedConfiguration(project)

        ExternalFormatter.PHP_CS_FIXER -> PhpCSFixerProjectConfiguration.getInstance(project)
          .findSelectedConfiguration(project)

        ExternalFormatter.LARAVEL_PINT -> LaravelPintProjectConfiguration.getInstance(project)
          .findSelectedConfiguration(project)

        else -> null
      }
    }

    /**
     * Returns the stored configuration only when its form accepts toolPath. Unlike the instance
     * method, it does not check phpCodeBeautifierPath, and it returns null on "none", on a missing
     * form or on a logged validation exception.
     */
    fun validateConfiguration(project: Project): QualityToolConfiguration? {
      try {
        val configuration = getConfiguration(project)
        if (configuration == null) return null

        val form = getConfigurableForm(project, configuration)
        return if (form == null) null
        else {
          return if (form.validateConfiguration(configuration.toolPath).first) configuration else null
        }
      }
      catch (e: QualityToolValidationException) {
        LOG.warn(e.message)
        return null
      }
    }
  }
}
