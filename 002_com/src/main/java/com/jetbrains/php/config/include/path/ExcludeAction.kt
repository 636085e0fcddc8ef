/*
 * Toggles exclusion of the files selected in the include-path tree by editing the model's pending
 * sets of added and removed excluded paths. The action reads as selected when every selected path
 * is under an excluded one, and update uses that state to switch between the exclude and excluded
 * labels. It is enabled only when nothing selected lies strictly inside an excluded path and the
 * selection is either all excluded paths or all under included ones. After each toggle the
 * selected rows are repainted.
 */
package com.jetbrains.php.config.include.path

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ToggleAction
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.php.PhpBundle

class ExcludeAction(private val tree: PhpIncludeFileTree,
                    private val model: PhpIncludePathsModel) :
  ToggleAction(PhpBundle.message("php.include.path.action.exclude.text"),
               PhpBundle.message("php.include.path.action.exclude.description"), AllIcons.Modules.ExcludeRoot) {

  override fun isSelected(e: AnActionEvent): Boolean {
    val selectedFiles = tree.selectedFiles().map { it.path }

    if (selectedFiles.isNotEmpty() && selectedFiles.all { model.isUnderExcluded(it) }) {
      return true
    }

    return false
  }

  override fun setSelected(e: AnActionEvent, state: Boolean) {
    val selectedFiles = tree.selectedFiles()
    selectedFiles.forEach { virtualFile: VirtualFile ->

      if (state) {
        val allExcludedPaths: Set<String> = model.allExcludedPaths
        // Non-strict check, so a file that is itself already excluded is skipped, as well as one
        // inside an excluded folder.
        if (allExcludedPaths.none { FileUtil.isAncestor(it, virtualFile.path, false)}) {
            // if excluded is ancestor, do not add
          val path = virtualFile.path
          if (model.isUnderIncluded(path, true)) {

            // If the path was un-excluded earlier, excluding it again only drops that pending
            // removal rather than recording a new addition.
            if (!model.removedExcludedPaths.remove(virtualFile.path)) {
              model.addedExcludedPaths.add(path)
            }
          }
        }
      } else {
        // Mirror of the exclude branch: a pending addition is cancelled, otherwise the existing
        // exclusion is recorded as removed.
        if (!model.addedExcludedPaths.remove(virtualFile.path)) {
          model.removedExcludedPaths.add(virtualFile.path)
        }
      }
    }

    tree.repaintSelected()
  }

  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.BGT
  }

  override fun update(e: AnActionEvent) {
    super.update(e)
    val selectedFiles = tree.selectedFiles().map { it.path }.toSet()
    e.presentation.isEnabled =
      selectedFiles.isNotEmpty()
      && selectedFiles.all {
        f -> model.allExcludedPaths.none { exc -> FileUtil.isAncestor(exc, f, true) }
        }
      && (selectedFiles.all{ model.allExcludedPaths.contains(it) } || selectedFiles.all { model.isUnderIncluded(it, true) })

    if (isSelected(e)) {
      e.presentation.text = PhpBundle.message("php.include.path.action.excluded.text")
      e.presentation.description = PhpBundle.message("php.include.path.action.excluded.description")
    } else {
      e.presentation.text = PhpBundle.message("php.include.path.action.exclude.text")
      e.presentation.description = PhpBundle.message("php.include.path.action.exclude.description")
    }

  }

  override fun displayTextInToolbar(): Boolean {
    return true
  }

}
