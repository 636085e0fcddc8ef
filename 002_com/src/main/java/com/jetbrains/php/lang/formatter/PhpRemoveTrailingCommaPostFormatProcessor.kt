/*
 * Strips trailing commas that are left in single-line PHP lists after formatting. processElement
 * hands the element's containing file and text range to processText. processText collects
 * candidate commas with the useless-trailing-comma inspection's visitor, deletes them and shrinks
 * the returned range to match. Non-PHP files pass through with their range unchanged.
 */
package com.jetbrains.php.lang.formatter

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.impl.source.codeStyle.PostFormatProcessor
import com.intellij.openapi.util.text.StringUtil
import com.jetbrains.php.lang.inspections.PhpUselessTrailingCommaInspection
import com.jetbrains.php.lang.psi.PhpFile
import com.jetbrains.php.lang.psi.visitors.PhpRecursiveElementVisitor

internal class PhpRemoveTrailingCommaPostFormatProcessor : PostFormatProcessor {
  override fun processElement(source: PsiElement, settings: CodeStyleSettings): PsiElement {
    // The element itself is returned, even after commas inside it have been deleted.
    processText(source.containingFile, source.textRange, settings)
    return source
  }

  override fun processText(file: PsiFile, rangeToReformat: TextRange, settings: CodeStyleSettings): TextRange {
    if (file !is PhpFile) return rangeToReformat

    val phpSettings = settings.getCustomSettings(PhpCodeStyleSettings::class.java)

    var range = rangeToReformat

    val commas = findRedundantCommas(file, range, phpSettings)
    commas.forEach { it.delete() }
    // Each removed comma is one character, so the end offset drops by the count: a range 10..80
    // with two deleted commas becomes 10..78.
    range = range.grown(-commas.size)

    return range
  }

  private fun findRedundantCommas(
    file: PsiFile,
    range: TextRange,
    phpSettings: PhpCodeStyleSettings,
  ): List<PsiElement> {
    val commas = mutableListOf<PsiElement>()
    // The inspection visitor reports each trailing comma along with its next sibling and a
    // multiline flag. The three one-line flags are read from the PHP settings and passed through
    // for parameter, argument and use lists.
    val visitor = PhpUselessTrailingCommaInspection.Visitor(
      problemsHolder = { comma, nextSibling, isMultiline ->
        // only commas that stay on the same line as the closing token
        if ((nextSibling !is PsiWhiteSpace || !StringUtil.containsLineBreak(nextSibling.text)) && !isMultiline) {
          commas.add(comma)
        }
      },
      isOneLineParamList = PhpCommaAfterLastElementPostFormatProcessor.isTrailingCommaAllowedInOneLineParameterList(file, phpSettings),
      isOneLineArgumentList = PhpCommaAfterLastElementPostFormatProcessor.isTrailingCommaAllowedInOneLineFunctionCall(file, phpSettings),
      isOneLineUseList = PhpCommaAfterLastElementPostFormatProcessor.isTrailingCommaAllowedInOneLineUseList(file, phpSettings),
    )
    // Walks the whole file, handing every element to the inspection visitor before recursing into
    // its children.
    file.accept(object : PhpRecursiveElementVisitor() {
      override fun visitElement(element: PsiElement) {
        element.accept(visitor)

        super.visitElement(element)
      }
    })

    // Commas are gathered across the whole file, so only those lying fully inside the requested
    // range are kept.
    return commas.filter { range.contains(it.textRange) }
  }
}
