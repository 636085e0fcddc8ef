/*
 * Registers a PHP entry in the new-project wizard, enabled only in IDEA Ultimate, whose step shows
 * a Composer panel and builds a web module. Once the module is set up, the step reads the panel's
 * dependency lists and hands them to generateComposerProject. So what ends up in composer.json
 * comes from panel state created on the step's property graph.
 */
package com.jetbrains.php

import com.intellij.icons.AllIcons
import com.intellij.ide.util.projectWizard.WizardContext
import com.intellij.ide.wizard.AbstractNewProjectWizardStep
import com.intellij.ide.wizard.NewProjectWizardBaseData.Companion.baseData
import com.intellij.ide.wizard.NewProjectWizardStep
import com.intellij.ide.wizard.UIWizardUtil
import com.intellij.ide.wizard.language.LanguageGeneratorNewProjectWizard
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.WebModuleBuilder
import com.intellij.openapi.project.Project
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.Panel
import com.intellij.util.PlatformUtils

import javax.swing.Icon

class PhpNewProjectWizard : LanguageGeneratorNewProjectWizard {

  override val name = "PHP"

  override val icon: Icon = AllIcons.Language.Php

  override val ordinal = 700

  override fun isEnabled(context: WizardContext) = PlatformUtils.isIdeaUltimate()

  override fun createStep(parent: NewProjectWizardStep) = Step(parent)

  class Step(parent: NewProjectWizardStep) : AbstractNewProjectWizardStep(parent), PhpNewProjectWizardData {
    private var composerPanel = ComposerPanel(propertyGraph)
    // Delegates to the panel's property, so PhpNewProjectWizardData callers and the panel share
    // one value.
    override var useComposer by composerPanel.useComposerProperty

    override fun setupProject(project: Project) {
      val builder = object : WebModuleBuilder<Any>() {
        override fun setupModule(module: Module?) {
          super.setupModule(module)
          // Composer generation runs only after the base module setup finishes. It is skipped when
          // the module or its project is null.
          module?.project?.let { generateComposerProject(it, composerPanel.requireDevDependencies, composerPanel.requireDependencies) }
        }
      }
      builder.name = baseData!!.name
      builder.contentEntryPath = baseData!!.contentEntryPath
      UIWizardUtil.setupProjectFromBuilder(this, project, builder)
    }

    override fun setupUI(builder: Panel) {
      with(builder) {
        row {
          cell(composerPanel.panel)
            .align(Align.FILL)
        }
      }
    }
  }
}
