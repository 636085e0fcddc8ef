/*
 * Tests the analysis of whether a PHP variable is defined. It covers how results combine under and
 * and or, and how the walk back through predecessors stops at the first definite fact. It also
 * covers what an isset condition tells on each branch. Results are read through apply, which
 * reports defined, undefined, and whether the walk goes on. Model elements are dynamic proxies,
 * some made by the psi helper of the refactoring rules test.
 */
package com.jetbrains.php.codeInsight.dataFlow;

import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpConditionInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;
import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.elements.BinaryExpression;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.PhpIsset;
import com.jetbrains.php.lang.psi.elements.UnaryExpression;
import com.jetbrains.php.lang.psi.elements.Variable;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import static com.jetbrains.php.refactoring.PhpRunRefactoringRulesTest.psi;
import static org.junit.jupiter.api.Assertions.*;

class PhpDefinedDFAnalyzerTest {
  /**
   * Makes a result with at most one defined and one undefined name; a null skips that side.
   */
  private static PhpDefinedDFAnalyzer.Result result(String defined, String undefined) {
    PhpDefinedDFAnalyzer.Result result = new PhpDefinedDFAnalyzer.Result();
    if (defined != null) result.addDefined(defined);
    if (undefined != null) result.addUndefined(undefined);
    return result;
  }

  /**
   * Runs apply for one name and returns three values in order: defined, undefined, and whether the
   * walk goes on.
   */
  private static boolean[] apply(PhpDefinedDFAnalyzer.Result result, String name) {
    Ref<Boolean> defined = Ref.create(false), undefined = Ref.create(false);
    boolean goOn = result.apply(name, defined, undefined);
    return new boolean[]{defined.get(), undefined.get(), goOn};
  }

  @Test
  void andKeepsEveryFactOrKeepsCommonOnes() {
    PhpDefinedDFAnalyzer analyzer = new PhpDefinedDFAnalyzer();
    // and keeps the facts from both sides: x is defined from the left and z is undefined from the
    // right.
    PhpDefinedDFAnalyzer.Result and = analyzer.and(result("x", null), result("y", "z"));
    // A definite fact ends the walk, so the third value is false.
    assertArrayEquals(new boolean[]{true, false, false}, apply(and, "x"));
    assertArrayEquals(new boolean[]{false, true, false}, apply(and, "z"));

    // or keeps only what both sides agree on, and x is defined on both.
    PhpDefinedDFAnalyzer.Result or = analyzer.or(result("x", null), both("x", "y"));
    assertArrayEquals(new boolean[]{true, false, false}, apply(or, "x"));
    // defined on one side only: might be defined, the walk goes on
    assertArrayEquals(new boolean[]{true, false, true}, apply(or, "y"));
    // A name that neither side mentions gives no fact, so the walk goes on.
    assertArrayEquals(new boolean[]{false, false, true}, apply(or, "w"));

    // An empty side makes or return the shared EMPTY instance, since nothing is common to both.
    assertSame(PhpDefinedDFAnalyzer.Result.EMPTY, analyzer.or(result("x", null), PhpDefinedDFAnalyzer.Result.EMPTY));
    // and of two empty results is that same EMPTY instance.
    assertSame(PhpDefinedDFAnalyzer.Result.EMPTY, analyzer.and(PhpDefinedDFAnalyzer.Result.EMPTY, PhpDefinedDFAnalyzer.Result.EMPTY));
  }

  /**
   * A result with two defined names and nothing undefined.
   */
  private static PhpDefinedDFAnalyzer.Result both(String a, String b) {
    PhpDefinedDFAnalyzer.Result result = result(a, null);
    result.addDefined(b);
    return result;
  }

  @Test
  void reachingDefinitionsStopAtTheFirstDefiniteFact() {
    // isset precedes unset, and the use follows unset, so walking back from the use meets unset
    // first.
    PhpConditionInstruction isset = condition("isset", List.of());
    PhpConditionInstruction unset = condition("unset", List.of(isset));
    PhpInstruction use = (PhpInstruction)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PhpInstruction.class},
                                                              (p, m, a) -> m.getName().equals("getPredecessors") ? List.of(unset) : null);
    // performDFA is overridden so that isset yields x defined and any other condition yields x
    // undefined.
    PhpDefinedDFAnalyzer analyzer = new PhpDefinedDFAnalyzer() {
      @Override
      public @NotNull Result performDFA(@NotNull PhpConditionInstruction instruction) {
        return instruction == isset ? result("x", null) : result(null, "x");
      }
    };
    Ref<Boolean> defined = Ref.create(false), undefined = Ref.create(false);
    PhpDFAUtil.performReachingDefinitions(use, defined, undefined, "x", analyzer);
    // The walk stops at unset's undefined fact and never reaches isset, so defined stays false.
    assertFalse(defined.get());
    assertTrue(undefined.get());
  }

  /**
   * Every method on the condition element answers its text. The instruction runs default methods
   * for real, uses identity for equals and hashCode, and answers the rest from the map.
   */
  private PhpConditionInstruction condition(String text, Collection<PhpInstruction> predecessors) {
    PsiElement condition = (PsiElement)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PsiElement.class}, (p, m, a) -> text);
    Map<String, Object> answers = Map.of("getCondition", condition, "getPredecessors", predecessors);
    return (PhpConditionInstruction)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PhpConditionInstruction.class}, (p, m, a) ->
      m.isDefault() ? java.lang.reflect.InvocationHandler.invokeDefault(p, m, a)
                    : m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == a[0] : answers.get(m.getName()));
  }

  /**
   * An isset of a single variable with the given name.
   */
  private static PhpIsset isset(String name) {
    return psi(PhpIsset.class, Map.of("getVariables", new PhpExpression[]{psi(Variable.class, Map.of("getName", name))}));
  }

  /**
   * Wraps the condition in an instruction for the given branch, places a use after it, and runs
   * the real analyzer for one name. Returns the defined and undefined flags.
   */
  private static boolean[] reach(PsiElement condition, boolean branch, String name) {
    PhpConditionInstruction instruction = psi(PhpConditionInstruction.class, Map.of("getCondition", condition, "getResult", branch,
                                                                                     "getPredecessors", List.of()));
    PhpInstruction use = psi(PhpInstruction.class, Map.of("getPredecessors", List.of(instruction)));
    Ref<Boolean> defined = Ref.create(false), undefined = Ref.create(false);
    PhpDFAUtil.performReachingDefinitions(use, defined, undefined, name, new PhpDefinedDFAnalyzer());
    return new boolean[]{defined.get(), undefined.get()};
  }

  @Test
  void issetConditionsTellWhichVariablesAreDefinedOnEachBranch() {
    // isset($x) && !isset($y)
    PsiElement not = psi(PsiElement.class, Map.of("getNode", psi(ASTNode.class, Map.of("getElementType", PhpTokenTypes.opNOT))));
    PsiElement condition = psi(BinaryExpression.class, Map.of("getOperationType", PhpTokenTypes.opAND, "getLeftOperand", isset("x"),
                                                              "getRightOperand", psi(UnaryExpression.class, Map.of("getOperation", not, "getValue", isset("y")))));
    // On the true branch both operands hold, so x is defined.
    assertArrayEquals(new boolean[]{true, false}, reach(condition, true, "x"));
    // The negation turns y's isset into an undefined fact on the true branch.
    assertArrayEquals(new boolean[]{false, true}, reach(condition, true, "y"));
    // where it fails, $x might be undefined and $y might be defined
    assertArrayEquals(new boolean[]{false, true}, reach(condition, false, "x"));
    assertArrayEquals(new boolean[]{true, false}, reach(condition, false, "y"));
  }
}
