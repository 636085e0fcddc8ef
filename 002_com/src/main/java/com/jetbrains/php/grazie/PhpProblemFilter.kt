/*
 * Suppresses some Grazie problems in PHP text: string-literal problems whose rule is in the
 * literals group, and PhpDoc tag text flagged for single-sentence or initial-casing issues.
 */
package com.jetbrains.php.grazie

import com.intellij.grazie.text.ProblemFilter
import com.intellij.grazie.text.RuleGroup
import com.intellij.grazie.text.TextContent
import com.intellij.grazie.text.TextProblem
import com.intellij.grazie.utils.ProblemFilterUtil
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag

class PhpProblemFilter : ProblemFilter() {

  override fun shouldIgnore(problem: TextProblem): Boolean {
    return when (problem.text.domain) {
      TextContent.TextDomain.LITERALS -> problem.fitsGroup(RuleGroup.LITERALS)
      TextContent.TextDomain.DOCUMENTATION -> {
        // Only text whose common parent sits directly inside a PhpDocTag qualifies, so plain
        // doc-comment body text keeps every reported problem.
        problem.text.commonParent.parent is PhpDocTag && (
          ProblemFilterUtil.isUndecoratedSingleSentenceIssue(problem)
          || ProblemFilterUtil.isInitialCasingIssue(problem)
        )
      }
      else -> false
    }
  }
}
