/*
 * Turns calls to the static Webmozart Assert class into data-flow states for the asserted
 * variable, so type inference can narrow that variable after the call. isApplicable decides
 * whether a call is handled at all. computeState then takes the first argument as the subject and
 * the second as the compared value, picks a case by method name, and hands the real work to the
 * analyzer passed in. Null means no state is derived.
 */
package com.jetbrains.php.codeInsight.typeInference

import com.jetbrains.php.codeInsight.dataFlow.type.PhpTypeConditionDFAnalyzer
import com.jetbrains.php.lang.lexer.PhpTokenTypes
import com.jetbrains.php.lang.psi.elements.ClassReference
import com.jetbrains.php.lang.psi.elements.FunctionReference
import com.jetbrains.php.lang.psi.elements.MethodReference
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression

internal class PhpDfaStateFromWebmozartAssertionProvider : PhpDfaStateFromAssertionProvider {
  /**
   * True only for static-style method calls whose class reference has the fqn of the Assert class,
   * with the leading backslash, and whose name is in SUPPORTED_ASSERTIONS. A call whose class
   * reference is not a ClassReference fails the safe cast and gives false.
   */
  override fun isApplicable(assertion: FunctionReference): Boolean =
    assertion is MethodReference
    && (assertion.classReference as? ClassReference)?.fqn == "\\Webmozart\\Assert\\Assert"
    && assertion.name in SUPPORTED_ASSERTIONS

  /**
   * The result argument selects which outcome of the assertion is being modelled, and it is
   * forwarded to the analyzer or flipped per case below.
   */
  override fun computeState(assertion: FunctionReference, analyzer: PhpDfaBaseStateConditionDFAnalyzer, result: Boolean): PhpDfaBaseStateConditionDFAnalyzer.PhpVariableDfaState? {
    val funcName = assertion.name
    val variable = assertion.getParameter(0)
    val comparedTo = assertion.getParameter(1)
    return when (funcName) {
      null -> null
      "isInstanceOf" -> when {
        // A state is built only when the class is a plain string literal, the analyzer tracks the
        // subject, and result is true. For example, isInstanceOf($x, Foo::class) or the false
        // outcome gives null.
        comparedTo is StringLiteralExpression
        && analyzer.needToProcessElement(variable)
        && result ->
          PhpDfaDelegateBasedTypeState.PhpInstanceofTypeState.createInstance(
            comparedTo.project,
            PhpTypeConditionDFAnalyzer.getClassFqnFromContent(comparedTo),
            analyzer.myGlobal,
          )
          ?.let { analyzer.createState(variable, it) }

        else -> null
      }
      "eq", "notEq" -> when {
        // The guard is tried with the operands in order, then swapped, so a state is found
        // whichever of the two arguments the analyzer can use.
        comparedTo == null -> null
        else ->
          (if (funcName == "eq") PhpTokenTypes.opEQUAL else PhpTokenTypes.opNOT_EQUAL).let { type ->
            analyzer.computeStateFromConditionalGuard(variable, comparedTo, type, result)
            ?: analyzer.computeStateFromConditionalGuard(comparedTo, variable, type, result)
          }
      }
      "same", "notSame" -> when {
        // The same/notSame pair maps to the identity operators, while eq/notEq above maps to loose
        // equality.
        comparedTo == null -> null
        else ->
          (if (funcName == "same") PhpTokenTypes.opIDENTICAL else PhpTokenTypes.opNOT_IDENTICAL).let { type ->
            analyzer.computeStateFromConditionalGuard(variable, comparedTo, type, result)
            ?: analyzer.computeStateFromConditionalGuard(comparedTo, variable, type, result)
          }
      }
      "true" -> analyzer.performDFA(variable, result)
      "false" -> if (result) analyzer.performDFA(variable, !result) else null
      "notFalse" -> if (result) null else analyzer.performDFA(variable, result)
      else -> null
    }
  }
}
