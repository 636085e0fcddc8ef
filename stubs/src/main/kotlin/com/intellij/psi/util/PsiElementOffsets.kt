// Stand-in for the host's offset extension properties of PsiElement.
package com.intellij.psi.util

import com.intellij.psi.PsiElement

val PsiElement.startOffset: Int
  get() = textRange.startOffset

val PsiElement.endOffset: Int
  get() = textRange.endOffset
