/*
 * Checks the rules PhpDuplicateScope applies when finding PHP code duplicates, using a hand-made
 * light AST. The rules cover which nodes are noise, which tokens are anonymized under the index
 * configuration, node weights, which nodes are skipped as duplicates and where child subsequences
 * are analysed. Node and Token carry only a type and a parent, and the AST answers getParent from
 * that field, so the rules can look up a node's parent but find no children. A second test checks
 * that the extract method fix is offered for a clone in a .php file and not for the same text in a
 * .twig file.
 */
package com.jetbrains.clones.languagescope

import com.intellij.lang.LighterAST
import com.intellij.lang.LighterASTNode
import com.intellij.lang.LighterASTTokenNode
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.tree.IElementType
import com.jetbrains.clones.structures.TextClone
import com.jetbrains.php.lang.lexer.PhpTokenTypes
import com.jetbrains.php.lang.parser.PhpElementTypes
import com.jetbrains.php.lang.parser.PhpStubElementTypes
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class PhpDuplicateScopeTest {
  /**
   * Offsets are all zero, because the rules tested here are driven only by types and parents.
   */
  private open class Node(private val type: IElementType, val parent: Node? = null) : LighterASTNode {
    override fun getTokenType() = type
    override fun getStartOffset() = 0
    override fun getEndOffset() = 0
  }

  private class Token(type: IElementType, parent: Node?) : Node(type, parent), LighterASTTokenNode {
    override fun getText(): CharSequence = ""
  }

  private val root = Node(PhpElementTypes.GROUP_STATEMENT)
  private val ast = object : LighterAST() {
    override fun getRoot(): LighterASTNode = root
    // Every node built in this test is a Node, so the cast holds. The root has no parent and gets
    // null.
    override fun getParent(node: LighterASTNode): LighterASTNode? = (node as Node).parent
    // No node has children, so any rule that walks downwards sees an empty list.
    override fun getChildren(parent: LighterASTNode): List<LighterASTNode> = emptyList()
  }

  @Test
  fun rulesForNoiseNamesAndWeights() {
    val scope = PhpDuplicateScope()
    assertEquals("PHP", scope.languageName)
    assertTrue(scope.isNoise(ast, Node(PhpTokenTypes.WHITE_SPACE)))
    assertTrue(scope.isNoise(ast, Node(PhpTokenTypes.LINE_COMMENT)))
    assertFalse(scope.isNoise(ast, Node(PhpTokenTypes.VARIABLE)))

    // With anonymizeFunctions off, an identifier whose parent is a method or class reference is
    // kept. A bare identifier under root and string literals are still anonymized.
    scope.indexConfiguration.anonymizeFunctions = false
    assertTrue(scope.isAnonymized(ast, Token(PhpTokenTypes.STRING_LITERAL, root)))
    assertFalse(scope.isAnonymized(ast, Token(PhpTokenTypes.IDENTIFIER, Node(PhpElementTypes.METHOD_REFERENCE))))
    assertFalse(scope.isAnonymized(ast, Token(PhpTokenTypes.IDENTIFIER, Node(PhpElementTypes.CLASS_REFERENCE))))
    assertTrue(scope.isAnonymized(ast, Token(PhpTokenTypes.IDENTIFIER, root)))
    // With anonymizeIdentifiers also off, a variable is kept as written.
    scope.indexConfiguration.anonymizeIdentifiers = false
    assertFalse(scope.isAnonymized(ast, Token(PhpTokenTypes.VARIABLE, root)))

    // A statement weighs 2, a function call 1 and a plain variable token 0.
    assertEquals(2, scope.weightOf(ast, Node(PhpElementTypes.STATEMENT)))
    assertEquals(1, scope.weightOf(ast, Node(PhpElementTypes.FUNCTION_CALL)))
    assertEquals(0, scope.weightOf(ast, Node(PhpTokenTypes.VARIABLE)))
    assertTrue(scope.isIgnoredAsDuplicate(ast, Node(PhpStubElementTypes.CLASS)))
    assertTrue(scope.isIgnoredAsDuplicate(ast, Node(PhpElementTypes.CATCH)))
    assertFalse(scope.isIgnoredAsDuplicate(ast, Node(PhpElementTypes.STATEMENT)))
    // root is a GROUP_STATEMENT, whose child statement sequences are analysed. A single
    // STATEMENT's children are not.
    assertTrue(scope.shouldAnalyzeChildSubsequences(ast, root))
    assertFalse(scope.shouldAnalyzeChildSubsequences(ast, Node(PhpElementTypes.STATEMENT)))
  }

  @Test
  fun extractFixIsOfferedForPhpFragmentsOnly(@TempDir dir: Path) {
    val project = ProjectImpl("p", dir.toString())
    // Writes a two-line PHP file and makes a clone of "$a = 1;". Offset 6 skips "<?php" and its
    // newline, and 13 is 6 plus the seven characters of the statement.
    fun clone(name: String) = TextClone(LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve(name), "<?php\n\$a = 1;\n").toString())!!,
                                        TextRange(6, 13))
    val fixes = PhpDuplicateScope().createQuickFixes(project, clone("a.php"))
    // Only one fix is expected, and it is matched by its family name.
    assertEquals(listOf("Extract method"), fixes.map { it.familyName })
    // The file text and range are the same as for a.php, only the file name differs, yet createFix
    // returns null.
    assertNull(PhpExtractDuplicatedMethodQuickFix.createFix(project, clone("a.twig")))
  }
}
