// Stand-in for the host's NewProjectWizardBaseData: the new project's name and folder, as the first step holds them.
package com.intellij.ide.wizard

import java.nio.file.Path

interface NewProjectWizardBaseData {
  val name: String
  val path: String

  /** The project's own folder: the name under the chosen path. */
  val contentEntryPath: String
    get() = Path.of(path, name).toString()

  companion object {
    /** The base data of the step's chain: the step itself or the nearest step before it that holds it. */
    val NewProjectWizardStep.baseData: NewProjectWizardBaseData?
      get() = this as? NewProjectWizardBaseData ?: (this as? AbstractNewProjectWizardStep)?.parentStep?.baseData
  }
}
