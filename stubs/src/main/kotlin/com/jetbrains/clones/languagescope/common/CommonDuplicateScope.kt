// Stand-in for the host's CommonDuplicateScope: a language's rules for the duplicate finder.
package com.jetbrains.clones.languagescope.common

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode
import com.intellij.openapi.project.Project
import com.jetbrains.clones.structures.TextClone

/** What the finder hides before comparing fragments. */
class DuplicateIndexConfiguration(var anonymizeLiterals: Boolean = true,
                                  var anonymizeIdentifiers: Boolean = true,
                                  var anonymizeFunctions: Boolean = false)

abstract class CommonDuplicateScope {
  abstract val languageName: String

  var indexConfiguration: DuplicateIndexConfiguration = DuplicateIndexConfiguration()

  abstract fun isNoise(ast: LighterAST, node: LighterASTNode): Boolean

  abstract fun isAnonymized(ast: LighterAST, node: LighterASTTokenNode): Boolean

  abstract fun shouldAnalyzeChildSubsequences(ast: LighterAST, parent: LighterASTNode): Boolean

  abstract fun isIgnoredAsDuplicate(ast: LighterAST, node: LighterASTNode): Boolean

  abstract fun weightOf(ast: LighterAST, node: LighterASTNode): Int

  /** The language-independent fixes; the stand-in finder has none. */
  open fun createQuickFixes(project: Project, textClone: TextClone): List<LocalQuickFix> = emptyList()
}
