/*
 * Builds a project wizard step for a Symfony template by hosting the template's lazily created
 * peer UI inside a Kotlin UI DSL panel and reporting the peer's validation result. setupUI gives
 * the peer an adapter that turns plain components into panel rows. It then adds a red error label
 * that is refreshed on every settings change and checked again on apply. Project creation is
 * passed to a web template step built from the same parent and template.
 */
package com.intellij.symfony.new_.php.project.wizard

import com.intellij.ide.util.projectWizard.SettingsStep
import com.intellij.ide.util.projectWizard.WebTemplateProjectWizardStep
import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.ide.wizard.AbstractNewProjectWizardStep
import com.intellij.ide.wizard.NewProjectWizardBaseStep
import com.intellij.openapi.project.Project
import com.intellij.ui.JBColor
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Panel
import javax.swing.JComponent
import javax.swing.JLabel

internal class SymfonyNewProjectWizardStep(
                                           private val parent: NewProjectWizardBaseStep,
                                           template: SymfonyProjectGenerator) :
  AbstractNewProjectWizardStep(parent) {
  internal val peer = template.createLazyPeer()
  private val webTemplateStep = WebTemplateProjectWizardStep(parent, template)

  override fun setupUI(builder: Panel) {
    // Only addSettingsComponent reaches the panel, so labelled fields and expert panels handed to
    // this adapter are dropped.
    peer.value.buildUI(object : SettingsStep {
      override fun getContext(): WizardContext = parent.context

      override fun addSettingsField(label: String, field: JComponent) = Unit

      override fun addSettingsComponent(component: JComponent) {
        builder.row { cell(component) }
      }

      override fun addExpertPanel(panel: JComponent) = Unit

      override fun addExpertField(label: String, field: JComponent) = Unit
    })
    val errorLabel = JLabel("")
    errorLabel.foreground = JBColor.RED

    builder.row {
      cell(errorLabel)
        .align(AlignX.FILL)
        .validationRequestor {
          peer.value.addSettingsListener {
            // A null validation result clears the label to an empty string, and otherwise the
            // result's message is shown.
            errorLabel.text = peer.value.validate()?.message ?: ""
          }
        }
        .validationOnApply {
          // The same peer validation is repeated here so that an error still present on apply is
          // reported at that point.
          peer.value.validate()
        }
    }
  }

  override fun setupProject(project: Project) {
    webTemplateStep.setupProject(project)
  }
}
