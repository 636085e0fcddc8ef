/*
 * Tests the assertion provider registered for Webmozart Assert calls, looked up through its
 * extension point. PSI elements are faked with dynamic proxies. Analyzer replaces the data flow
 * analysis: it records each request the provider makes and returns either a fixed state or null.
 * The tests check which calls apply, that comparisons try the variable on both sides, that
 * negative assertions flip the branch, which branch of notFalse narrows, and that isInstanceOf
 * narrows only when the assertion holds.
 */
package com.jetbrains.php.codeInsight.typeInference

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.jetbrains.php.lang.lexer.PhpTokenTypes
import com.jetbrains.php.lang.psi.elements.ClassReference
import com.jetbrains.php.lang.psi.elements.FunctionReference
import com.jetbrains.php.lang.psi.elements.MethodReference
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression
import com.jetbrains.php.lang.psi.elements.Variable
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class PhpDfaStateFromWebmozartAssertionProviderTest {
  /**
   * Each method is answered by name from answers. Otherwise a default interface method runs its
   * own body, a primitive boolean method gives false and anything else gives null. The answers map
   * is rebuilt on every call.
   */
  private inline fun <reified T> proxy(vararg answers: Pair<String, Any?>): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { p, m, a ->
    answers.toMap().getOrElse(m.name) {
      // A method with a primitive return type cannot get null from the handler, because the proxy
      // would throw NullPointerException while unboxing it. So boolean methods get false instead.
      if (m.isDefault) InvocationHandler.invokeDefault(p, m, *a.orEmpty()) else if (m.returnType == Boolean::class.javaPrimitiveType) false else null
    }
  } as T

  private val variable = proxy<Variable>()

  private fun call(name: String, classFqn: String = "\\Webmozart\\Assert\\Assert", vararg parameters: PsiElement): FunctionReference =
    proxy<MethodReference>("getName" to name, "getClassReference" to proxy<ClassReference>("getFQN" to classFqn), "getParameters" to arrayOf(variable, *parameters))

  /**
   * single() fails unless exactly one provider is registered under this extension point.
   */
  private val provider = ExtensionPointName<PhpDfaStateFromAssertionProvider>("com.jetbrains.php.dfaStateFromAssertionProvider").extensionList.single()

  /** Records what the provider asks of the analysis. */
  private class Analyzer : PhpDfaBaseStateConditionDFAnalyzer(false) {
    val asked = ArrayList<String>()
    val state = PhpVariableDfaState()

    override fun needToProcessElement(element: PsiElement?) = true

    // Records the simple class name of the type state the provider builds, and always returns the
    // same state.
    override fun createState(variable: PsiElement?, typeState: PhpDfaDelegateBasedTypeState) =
      state.also { asked += "instanceof " + typeState.javaClass.simpleName }

    // Returns null, so the provider gets nothing from a guard and can try the other operand order.
    override fun computeStateFromConditionalGuard(variable: PsiElement?, comparedTo: PsiElement?, operation: IElementType, result: Boolean) =
      null.also { asked += "guard $operation $result" }

    override fun performDFA(condition: PsiElement?, result: Boolean) = state.also { asked += "truthy $result" }
  }

  @Test
  fun `only listed calls on the Webmozart class apply`() {
    assertTrue(provider.isApplicable(call("notFalse")))
    assertFalse(provider.isApplicable(call("notFalse", "\\Other\\Assert")))
    assertFalse(provider.isApplicable(call("string")))
  }

  @Test
  fun `comparisons try both sides and negative assertions flip the branch`() {
    val analyzer = Analyzer()
    val other = proxy<Variable>()
    // notSame is tried with the variable on each side. Both attempts return null, so the result is
    // null and two identical requests are recorded: opNOT_IDENTICAL with result true.
    assertNull(provider.computeState(call("notSame", parameters = arrayOf(other)), analyzer, true))
    assertEquals(listOf("guard ${PhpTokenTypes.opNOT_IDENTICAL} true", "guard ${PhpTokenTypes.opNOT_IDENTICAL} true"), analyzer.asked)
    // eq given only the variable, with nothing to compare it to, returns null.
    assertNull(provider.computeState(call("eq"), analyzer, true))
    // false on the branch where it holds asks for the variable's truthiness with result false and
    // returns the analyzer's state.
    assertEquals(analyzer.state, provider.computeState(call("false"), analyzer, true))
    assertEquals("truthy false", analyzer.asked.last())
  }

  @Test
  fun `not false keeps null, zero and empty values`() {
    val analyzer = Analyzer()
    // notFalse holding, and false failing, give null without asking the analyzer anything.
    assertNull(provider.computeState(call("notFalse"), analyzer, true))
    assertNull(provider.computeState(call("false"), analyzer, false))
    assertEquals(listOf<String>(), analyzer.asked)
    // notFalse failing asks for truthy false and returns the analyzer's state.
    assertEquals(analyzer.state, provider.computeState(call("notFalse"), analyzer, false))
    assertEquals(listOf("truthy false"), analyzer.asked)
  }

  @Test
  fun `instanceof narrows only on the positive branch of a class name string`() {
    val analyzer = Analyzer()
    // The string literal proxy supplies the class name and a project.
    val className = proxy<StringLiteralExpression>("getContents" to "Foo\\Bar", "getProject" to ProjectImpl("test", null))
    // On the branch where the assertion fails, isInstanceOf returns null without a request. On the
    // branch where it holds, it asks for one PhpInstanceofTypeState.
    assertNull(provider.computeState(call("isInstanceOf", parameters = arrayOf(className)), analyzer, false))
    assertEquals(analyzer.state, provider.computeState(call("isInstanceOf", parameters = arrayOf(className)), analyzer, true))
    assertEquals(listOf("instanceof PhpInstanceofTypeState"), analyzer.asked)
  }
}
