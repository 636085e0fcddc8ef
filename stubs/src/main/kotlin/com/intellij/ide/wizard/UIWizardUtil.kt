// Stand-in for the host's UIWizardUtil: a wizard step sets up the new project's module through a module builder.
package com.intellij.ide.wizard

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.WebModuleBuilder
import com.intellij.openapi.project.Project
import java.nio.file.Files
import java.nio.file.Path

object UIWizardUtil {
  /** Creates the module's content folder and the module, and lets the builder set it up. */
  @JvmStatic
  fun setupProjectFromBuilder(step: NewProjectWizardStep, project: Project, builder: WebModuleBuilder<*>): Module {
    builder.contentEntryPath?.let { Files.createDirectories(Path.of(it)) }
    val module = object : Module {
      override fun getProject(): Project = project
    }
    builder.setupModule(module)
    return module
  }
}
