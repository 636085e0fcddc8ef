/*
 * A quick fix bound to one text clone. Applying it opens the clone's file at the start of the
 * fragment, selects the fragment, and invokes the PHP Extract Method handler on that selection.
 */
package com.jetbrains.clones.languagescope

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiManager
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.refactoring.extractMethod.PhpExtractMethodHandler

/**
 * Selects a duplicated PHP fragment in its editor and runs Extract Method on it.
 */
class PhpExtractDuplicatedMethodQuickFix private constructor(private val textClone: TextClone) : LocalQuickFix {
  override fun getFamilyName(): String = PhpBundle.message("clones.extract.duplicated.method.fix")

  /**
   * The fix opens an editor and runs a refactoring handler, so it starts outside a write action.
   */
  override fun startInWriteAction(): Boolean = false

  override fun applyFix(project: Project, descriptor: ProblemDescriptor) {
    // A file that no longer resolves to PSI ends the fix quietly, as does an editor that fails to
    // open.
    val file = PsiManager.getInstance(project).findFile(textClone.file) ?: return
    val range = textClone.textRange
    val editor = FileEditorManager.getInstance(project).openTextEditor(OpenFileDescriptor(project, textClone.file, range.startOffset), true) ?: return
    // The handler works on the selection, so the selection must be set before invoke.
    editor.selectionModel.setSelection(range.startOffset, range.endOffset)
    PhpExtractMethodHandler().invoke(project, editor, file, DataContext.EMPTY_CONTEXT)
  }

  companion object {
    /**
     * A fix for a fragment of a PHP file; fragments of other files get none.
     */
    fun createFix(project: Project, textClone: TextClone): LocalQuickFix? =
      if (textClone.file.name.endsWith(".php")) PhpExtractDuplicatedMethodQuickFix(textClone) else null
  }
}
