/*
 * Reports PHP class constructors whose name fails the new-style check, marking the name and
 * offering a quick fix to a new-style constructor.
 */
package com.jetbrains.php.lang.inspections.codeStyle.constructor

import com.intellij.codeInspection.ProblemsHolder
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.lang.PhpLangUtil
import com.jetbrains.php.lang.psi.elements.PhpClass
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor

class ConstructorStyleVisitor(private val holder: ProblemsHolder) : PhpElementVisitor() {
  override fun visitPhpClass(clazz: PhpClass) {
    super.visitPhpClass(clazz)

    // A null ownConstructor ends the check, so nothing is reported for that class.
    clazz.ownConstructor?.let {
      if (!PhpLangUtil.isNewStyleConstructor(it.name)) {
        // No problem is registered when the constructor has no name identifier to mark.
        it.nameIdentifier?.let { name ->
          holder.registerProblem(name,
                                 PhpBundle.message("inspection.constructor.style"),
                                 PhpReplaceOldStyleConstructorWithNewStyleQuickFix())
        }
      }
    }
  }
}
