/*
 * Reads the project's config/queue.php and offers each string key of its "connections" array as a
 * terminal completion suggestion. It goes from the guessed project directory to the file's PSI
 * tree and takes the first array literal found there. It returns an empty list wherever a file,
 * array or entry is missing.
 */
package com.jetbrains.php.terminal

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.psi.PsiManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.terminal.completion.spec.ShellCompletionSuggestion
import com.intellij.terminal.completion.spec.ShellRuntimeContext
import com.jetbrains.php.lang.psi.PhpFile
import com.jetbrains.php.lang.psi.elements.ArrayCreationExpression
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression
import org.jetbrains.plugins.terminal.block.completion.spec.ShellCompletionSuggestion

internal suspend fun suggestLaravelQueue(
  context: ShellRuntimeContext,
  project: Project,
): List<ShellCompletionSuggestion> {
  val mainDir = ProjectUtil.guessProjectDir(project) ?: return emptyList()
  val queueConfig = mainDir.findFileByRelativePath("config/queue.php") ?: return emptyList()

  val psiFile = PsiManager.getInstance(project).findFile(queueConfig) as PhpFile? ?: return emptyList()
  val arrayCreation = PsiTreeUtil.findChildOfType(psiFile, ArrayCreationExpression::class.java) ?: return emptyList()
  // Only entries with a string-literal key are compared, and the first one whose text is
  // connections is used.
  val element = arrayCreation.hashElements.firstOrNull { (it.key as? StringLiteralExpression)?.contents == "connections" }
  val childArrayCreation = element?.value as? ArrayCreationExpression ?: return emptyList()

  // Keys that are not string literals are dropped, and each suggestion uses the key's text without
  // its quotes.
  return childArrayCreation.hashElements.mapNotNull { it.key as? StringLiteralExpression }.map { ShellCompletionSuggestion(it.contents) }
}
