/*
 * Binds two checkboxes on a settings page to fields of the PhpEditorOptions instance passed to
 * BeanConfigurable. Toggling the separator box also restarts analysis in each open project.
 */
package com.jetbrains.php

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer
import com.intellij.openapi.options.BeanConfigurable
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Getter

class PhpEditorAppearanceConfigurable : BeanConfigurable<PhpEditorOptions>(PhpEditorOptions.getInstance()) {
  init {
    checkBox(
      PhpBundle.message("checkbox.show.class.namespace.separators"),
      Getter(instance::SHOW_CLASS_SEPARATORS)
    ) { value ->
      instance.SHOW_CLASS_SEPARATORS = value
      // Re-run highlighting so open editors pick up the new separator setting
      val projects = ProjectManager.getInstance().openProjects
      for (project in projects) {
        DaemonCodeAnalyzer.getInstance(project).restart()
      }
    }
    // This box is bound through a property reference, so it only stores the value and does not
    // trigger re-analysis.
    checkBox(
      PhpBundle.message("checkbox.always.enable.php.code.background.highlighting"),
      instance::ALWAYS_ENABLE_PHP_BACKGROUND_HIGHLIGHTING
    )
  }
}
