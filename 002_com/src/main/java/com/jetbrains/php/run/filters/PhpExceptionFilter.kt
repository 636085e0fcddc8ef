/*
 * Makes the leading exception class name of a console line a link when it resolves to a throwable
 * PHP class.
 */
package com.jetbrains.php.run.filters

import com.intellij.openapi.project.Project
import com.jetbrains.php.PhpIndex
import com.jetbrains.php.lang.PhpLangUtil
import com.jetbrains.php.lang.inspections.PhpThrownExceptionsAnalyzer
import com.jetbrains.php.util.pathmapper.PhpPathMapper

class PhpExceptionFilter(private val project: Project, phpPathMapper: PhpPathMapper) : PhpFilter(project, phpPathMapper) {

  override fun applyFilter(line: String): MyResult? {
    // Takes the text before the first ':' without trailing spaces, so "RuntimeException: boom"
    // gives "RuntimeException". A line without ':' keeps its whole text.
    val possibleExceptionName = line.split(EXCEPTION_DELIMITER).firstOrNull()?.trimEnd() ?: return null
    val possibleExceptionFQN = PhpLangUtil.toFQN(possibleExceptionName)
    val phpClasses = PhpIndex.getInstance(project)
    val exceptionFQNs = PhpThrownExceptionsAnalyzer.filterNonThrowable(setOf(possibleExceptionFQN), project)
    // An empty result from filterNonThrowable means no link.
    val exception = exceptionFQNs.firstOrNull() ?: return null
    val exceptionClass = phpClasses.getClassesByFQN(exception).first()
    // The last two arguments span the name, so "RuntimeException" (16 chars) gives 0 and 15.
    return MyResult(exceptionClass.name, -1, 0, possibleExceptionName.length - 1)
  }

  companion object {
    const val EXCEPTION_DELIMITER = ':'
  }
}
