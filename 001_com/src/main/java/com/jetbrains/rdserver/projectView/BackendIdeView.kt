package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem

/** The view new files go in: the selected [items]' directories, a file's being its folder. */
class BackendIdeView(private val items: () -> List<PsiFileSystemItem>?) : IdeView {
  /**
   * A file stands for its folder and distinct drops repeats, so two files in one folder give it
   * once; a null list gives no directories.
   */
  override fun getDirectories(): Array<PsiDirectory> =
    items()?.mapNotNull { it as? PsiDirectory ?: (it as? PsiFile)?.containingDirectory }?.distinct()?.toTypedArray() ?: emptyArray()

  /**
   * Only when there is exactly one directory; none or several give null and no prompt.
   */
  override fun getOrChooseDirectory(): PsiDirectory? = directories.singleOrNull()
}
