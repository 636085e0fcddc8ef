/*
 * Configures PHP duplicate-code detection for a shared duplicate-scope base by classifying syntax
 * nodes and tokens. Whitespace, comments, braces and PHP opening or closing tags count as noise.
 * Case, default, catch, else and finally branches, classes, methods and group statements are never
 * reported as duplicates, and group statements have their child subsequences analysed instead.
 * Whether a token is anonymised follows the index configuration, so that renamed variables,
 * literals or called names can still match. Statements weigh 2 and expressions 1, and a PHP
 * extract-method fix is offered alongside the base quick fixes.
 */
package com.jetbrains.clones.languagescope

import com.intellij.codeInspection.LocalQuickFix
import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode
import com.intellij.openapi.project.Project
import com.intellij.psi.tree.TokenSet
import com.jetbrains.clones.languagescope.common.CommonDuplicateScope
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.php.lang.lexer.PhpTokenTypes
import com.jetbrains.php.lang.lexer.PhpTokenTypes.PHP_CLOSING_TAG
import com.jetbrains.php.lang.lexer.PhpTokenTypes.WHITE_SPACE
import com.jetbrains.php.lang.lexer.PhpTokenTypes.tsBRACES
import com.jetbrains.php.lang.lexer.PhpTokenTypes.tsNUMBERS
import com.jetbrains.php.lang.lexer.PhpTokenTypes.tsPHP_OPENING_TAGS
import com.jetbrains.php.lang.lexer.PhpTokenTypes.tsSTRINGS
import com.jetbrains.php.lang.parser.PhpElementTypes.ANY_GROUP_STATEMENT
import com.jetbrains.php.lang.parser.PhpElementTypes.CASE
import com.jetbrains.php.lang.parser.PhpElementTypes.CASE_DEFAULT
import com.jetbrains.php.lang.parser.PhpElementTypes.CATCH
import com.jetbrains.php.lang.parser.PhpElementTypes.CLASS_REFERENCE
import com.jetbrains.php.lang.parser.PhpElementTypes.ELSE
import com.jetbrains.php.lang.parser.PhpElementTypes.FIELD_REFERENCE
import com.jetbrains.php.lang.parser.PhpElementTypes.FINALLY
import com.jetbrains.php.lang.parser.PhpElementTypes.FUNCTION_CALL
import com.jetbrains.php.lang.parser.PhpElementTypes.METHOD_REFERENCE
import com.jetbrains.php.lang.parser.PhpElementTypes.STATEMENTS
import com.jetbrains.php.lang.parser.PhpElementTypes.tsCOMMENTS
import com.jetbrains.php.lang.parser.PhpElementTypes.tsEXPRESSIONS
import com.jetbrains.php.lang.parser.PhpStubElementTypes

class PhpDuplicateScope : CommonDuplicateScope() {
  override val languageName: String = "PHP"

  /**
   * These token sets are built on first use, and the private plus operator at the end of the class
   * merges them into one union.
   */
  private val noiseNodes by lazy {
    TokenSet.create(WHITE_SPACE, PHP_CLOSING_TAG) + tsCOMMENTS + TokenSet.WHITE_SPACE + tsBRACES + tsPHP_OPENING_TAGS
  }
  private val ignoredNodes by lazy {
    (TokenSet.create(CASE, CASE_DEFAULT, CATCH, ELSE, FINALLY, PhpStubElementTypes.CLASS, PhpStubElementTypes.CLASS_METHOD)
     + ANY_GROUP_STATEMENT)
  }
  private val literals by lazy { tsSTRINGS + tsNUMBERS }
  private val methodsAndFields by lazy { TokenSet.create(METHOD_REFERENCE, FIELD_REFERENCE, FUNCTION_CALL) }

  override fun isNoise(ast: LighterAST, node: LighterASTNode): Boolean = node.tokenType in noiseNodes

  /**
   * Decides whether a token's text is abstracted away when code is compared, and identifiers are
   * judged by their parent node's type.
   */
  override fun isAnonymized(ast: LighterAST, node: LighterASTTokenNode): Boolean = with(node) {
    val parentNodeType = ast.getParent(this@with)?.tokenType
    when (tokenType) {
      in literals ->
        indexConfiguration.anonymizeLiterals
      PhpTokenTypes.VARIABLE ->
        indexConfiguration.anonymizeIdentifiers
      // For example, the name in a method call, field reference or function call follows
      // anonymizeFunctions, a name under a class reference is always kept, and an identifier under
      // any other parent is always anonymised.
      PhpTokenTypes.IDENTIFIER ->
        when (parentNodeType) {
          in methodsAndFields ->
            indexConfiguration.anonymizeFunctions
          CLASS_REFERENCE ->
            false
          else ->
            true
        }
      else -> true
    }
  }

  override fun shouldAnalyzeChildSubsequences(ast: LighterAST, parent: LighterASTNode): Boolean =
    parent.tokenType in ANY_GROUP_STATEMENT

  override fun isIgnoredAsDuplicate(ast: LighterAST, node: LighterASTNode): Boolean = node.tokenType in ignoredNodes

  // Statements weigh more than expressions; everything else weighs nothing
  override fun weightOf(ast: LighterAST, node: LighterASTNode): Int = with(node.tokenType) {
    when {
      // A type that appears in both sets weighs 2, because the statement check runs before the
      // expression check.
      this in STATEMENTS -> 2
      this in tsEXPRESSIONS -> 1
      else -> 0
    }
  }

  /**
   * The PHP extract-method fix is added only when createFix returns a non-null fix for this clone.
   */
  override fun createQuickFixes(project: Project, textClone: TextClone): List<LocalQuickFix> =
    super.createQuickFixes(project, textClone) +
    listOfNotNull(PhpExtractDuplicatedMethodQuickFix.createFix(project, textClone))

  private operator fun TokenSet.plus(other: TokenSet): TokenSet = TokenSet.orSet(this, other)
}
