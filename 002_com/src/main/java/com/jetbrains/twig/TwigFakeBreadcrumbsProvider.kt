/*
 * Ties a breadcrumbs provider to the Twig language, but it accepts no element, so it contributes
 * no crumbs.
 */
package com.jetbrains.twig

import com.intellij.lang.Language
import com.intellij.psi.PsiElement
import com.intellij.ui.breadcrumbs.BreadcrumbsProvider

class TwigFakeBreadcrumbsProvider : BreadcrumbsProvider {
  override fun getLanguages(): Array<Language> = arrayOf(TwigLanguage.INSTANCE)

  /**
   * Returning false everywhere means getElementInfo's empty text is never shown.
   */
  override fun acceptElement(element: PsiElement): Boolean = false
  override fun getElementInfo(element: PsiElement): String = ""
}
