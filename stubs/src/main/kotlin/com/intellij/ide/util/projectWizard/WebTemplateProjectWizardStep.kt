// Stand-in for the host's WebTemplateProjectWizardStep: generates the template's project in the chosen folder.
package com.intellij.ide.util.projectWizard

import com.intellij.ide.wizard.AbstractNewProjectWizardStep
import com.intellij.ide.wizard.NewProjectWizardBaseStep
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.platform.WebProjectTemplate
import java.nio.file.Files
import java.nio.file.Path

class WebTemplateProjectWizardStep<T : Any>(private val parent: NewProjectWizardBaseStep, private val template: WebProjectTemplate<T>) :
  AbstractNewProjectWizardStep(parent) {
  override fun setupProject(project: Project) {
    val dir = Files.createDirectories(Path.of(parent.path, parent.name))
    val baseDir = LocalFileSystem.getInstance().findFileByPath(dir.toString()) ?: return
    template.generateProject(project, baseDir, template.createLazyPeer().value.settings, null)
  }
}
