package com.jetbrains.php.codeInsight.typeInference

import com.jetbrains.php.lang.psi.elements.FunctionReference

/**
 * Turns a call of an assertion library into the state of a variable once the call has returned, for the
 * calls the provider knows (extension point com.jetbrains.php.dfaStateFromAssertionProvider).
 */
interface PhpDfaStateFromAssertionProvider {
  fun isApplicable(assertion: FunctionReference): Boolean

  /**
   * The result is the value the call is known to have; a null state means nothing follows from the
   * call.
   */
  fun computeState(assertion: FunctionReference, analyzer: PhpDfaBaseStateConditionDFAnalyzer, result: Boolean): PhpDfaBaseStateConditionDFAnalyzer.PhpVariableDfaState?
}
