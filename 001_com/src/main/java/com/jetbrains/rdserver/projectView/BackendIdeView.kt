package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFileSystemItem

/** The view new files go in: the directories among the selected [items]. */
class BackendIdeView(private val items: () -> List<PsiFileSystemItem>?) : IdeView {
  override fun getDirectories(): Array<PsiDirectory> = items()?.filterIsInstance<PsiDirectory>()?.toTypedArray() ?: emptyArray()

  override fun getOrChooseDirectory(): PsiDirectory? = directories.singleOrNull()
}
