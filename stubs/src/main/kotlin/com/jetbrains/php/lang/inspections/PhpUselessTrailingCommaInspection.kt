// Stand-in for the host's PhpUselessTrailingCommaInspection: its visitor reports the comma that ends a parameter, argument or use list.
package com.jetbrains.php.lang.inspections

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import com.jetbrains.php.lang.lexer.PhpTokenTypes
import com.jetbrains.php.lang.psi.PhpPsiUtil
import com.jetbrains.php.lang.psi.elements.ParameterList
import com.jetbrains.php.lang.psi.elements.PhpUseList
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor

/**
 * The class here extends nothing and holds only its visitor, unlike the host's class, which is an
 * inspection that the IDE registers and runs.
 */
class PhpUselessTrailingCommaInspection {
  class Visitor(
    private val problemsHolder: (comma: PsiElement, nextSibling: PsiElement?, isMultiline: Boolean) -> Unit,
    private val isOneLineParamList: Boolean,
    private val isOneLineArgumentList: Boolean,
    private val isOneLineUseList: Boolean,
  ) : PhpElementVisitor() {
    override fun visitElement(element: PsiElement) {
      if (element !is ParameterList && element !is PhpUseList) return
      val comma = PhpPsiUtil.getPrevSiblingIgnoreWhitespace(element.lastChild, false) ?: return
      if (!PhpPsiUtil.isOfType(comma, PhpTokenTypes.opCOMMA)) return
      val allowed = if (element is PhpUseList) isOneLineUseList else isOneLineParamList || isOneLineArgumentList
      val multiline = element.text.contains('\n')
      if (!allowed || multiline) problemsHolder(comma, comma.nextSibling.takeIf { it is PsiWhiteSpace } ?: comma.nextSibling, multiline)
    }
  }
}
