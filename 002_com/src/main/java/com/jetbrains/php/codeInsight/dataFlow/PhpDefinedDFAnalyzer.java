/*
 * Turns isset conditions into facts about which variable names are, or might be, defined or
 * undefined, and combines those facts through and and or. A Result holds four name sets.
 * analyzeLeaf builds one Result per isset, and apply later reads it for a single name, setting a
 * defined or an undefined flag. The shared EMPTY Result stands for a condition that tells nothing.
 */
package com.jetbrains.php.codeInsight.dataFlow;

import com.google.common.collect.Sets;
import com.intellij.codeInsight.dataflow.SetUtil;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.PhpIsset;
import com.jetbrains.php.lang.psi.elements.Variable;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class PhpDefinedDFAnalyzer extends PhpConditionDFAnalyzer<PhpDefinedDFAnalyzer.Result> {
  @Override
  protected final Result getEmpty() {
    return Result.EMPTY;
  }

  /**
   * Where isset(...) holds, each of its plain variables is defined; where it fails, one of them is undefined (so with
   * one variable that one is).
   */
  @NotNull
  @Override
  protected Result analyzeLeaf(@NotNull PsiElement condition, boolean value) {
    // Any condition other than isset yields no facts.
    if (!(condition instanceof PhpIsset isset)) return getEmpty();
    Result facts = null;
    for (PhpExpression expression : isset.getVariables()) {
      // A variable whose getName() is null is handled like any entry that is not a plain variable.
      if (!(expression instanceof Variable variable) || variable.getName() == null) {
        // A failing isset($a, $b['k']) may fail on $b['k'] alone, which tells nothing of $a.
        if (value) continue;
        return getEmpty();
      }
      Result fact = new Result();
      if (value) fact.addDefined(variable.getName());
      else fact.addUndefined(variable.getName());
      // The first fact starts the result. After that, a true isset joins facts with and, so
      // isset($a, $b) gives defined {a, b}. A false isset joins them with or, so the certain sets
      // {a} and {b} each move to might-be-undefined, giving {a, b} there.
      facts = facts == null ? fact : value ? and(facts, fact) : or(facts, fact);
    }
    // An isset with no usable variable, for example a true isset over array entries only, gives
    // EMPTY.
    return facts == null ? getEmpty() : facts;
  }

  public static class Result {
    public static final Result EMPTY = new Result();

    /**
     * Certain and possible facts are kept in separate sets; apply checks them in the order
     * defined, undefined, might-be-defined, might-be-undefined.
     */
    private Set<String> myDefined = Sets.newHashSet();
    private Set<String> myMightBeDefined = Sets.newHashSet();
    private Set<String> myUndefined = Sets.newHashSet();
    private Set<String> myMightBeUndefined = Sets.newHashSet();

    public void addDefined(@NotNull String var) {
      myDefined.add(var);
    }

    public void addUndefined(@NotNull String var) {
      myUndefined.add(var);
    }

    @NotNull
    private Set<String> getDefined() {
      return myDefined;
    }

    @NotNull
    private Set<String> getUndefined() {
      return myUndefined;
    }

    @NotNull
    private Set<String> getMightBeDefined() {
      return myMightBeDefined;
    }

    @NotNull
    private Set<String> getMightBeUndefined() {
      return myMightBeUndefined;
    }

    /**
     * A name in a certain set sets its flag and returns false. A name in a might-be set sets its
     * flag and returns true. An unknown name leaves both flags alone and returns true. With
     * defined {a} and mightBeUndefined {a}, only the defined flag is set, because the first match
     * wins.
     */
    public boolean apply(@NotNull final String var, @NotNull final Ref<Boolean> defined, @NotNull final Ref<Boolean> undefined) {
      if (getDefined().contains(var)) {
        defined.set(true);
        return false;
      }
      else if (getUndefined().contains(var)) {
        undefined.set(true);
        return false;
      }
      else if (getMightBeDefined().contains(var)) {
        defined.set(true);
        return true;
      }
      else if (getMightBeUndefined().contains(var)) {
        undefined.set(true);
        return true;
      }

      return true;
    }
  }

  @NotNull
  @Override
  public final Result and(@NotNull Result left, @NotNull Result right) {
    final Set<String> definedLeft = left.getDefined();
    final Set<String> mightBeDefinedLeft = left.getMightBeDefined();
    final Set<String> undefinedLeft = left.getUndefined();
    final Set<String> mightBeUndefinedLeft = left.getMightBeUndefined();

    final Set<String> definedRight = right.getDefined();
    final Set<String> mightBeDefinedRight = right.getMightBeDefined();
    final Set<String> undefinedRight = right.getUndefined();
    final Set<String> mightBeUndefinedRight = right.getMightBeUndefined();

    // And yields EMPTY only when both sides are empty; one side with facts is enough to give a
    // result.
    if (PhpDFAUtil.isAndEmpty(definedLeft, mightBeDefinedLeft, undefinedLeft, mightBeUndefinedLeft) &&
        PhpDFAUtil.isAndEmpty(definedRight, mightBeDefinedRight, undefinedRight, mightBeUndefinedRight)) {
      return getEmpty();
    }

    // Both sides hold at once, so each of the four sets is a plain union; for example, defined {a}
    // and defined {b} give defined {a, b}.
    final Result result = new Result();
    PhpDFAUtil.union(definedLeft, definedRight, result.getDefined());
    PhpDFAUtil.union(mightBeDefinedLeft, mightBeDefinedRight, result.getMightBeDefined());
    PhpDFAUtil.union(undefinedLeft, undefinedRight, result.getUndefined());
    PhpDFAUtil.union(mightBeUndefinedLeft, mightBeUndefinedRight, result.getMightBeUndefined());
    return result;
  }

  @NotNull
  @Override
  public final Result or(@NotNull Result left, @NotNull Result right) {
    final Set<String> definedLeft = left.getDefined();
    final Set<String> mightBeDefinedLeft = left.getMightBeDefined();
    final Set<String> undefinedLeft = left.getUndefined();
    final Set<String> mightBeUndefinedLeft = left.getMightBeUndefined();

    final Set<String> definedRight = right.getDefined();
    final Set<String> mightBeDefinedRight = right.getMightBeDefined();
    final Set<String> undefinedRight = right.getUndefined();
    final Set<String> mightBeUndefinedRight = right.getMightBeUndefined();

    // If either branch can hold while telling nothing, the disjunction tells nothing either, so
    // EMPTY is returned.
    if (PhpDFAUtil.isAndEmpty(definedLeft, mightBeDefinedLeft, undefinedLeft, mightBeUndefinedLeft) ||
        PhpDFAUtil.isAndEmpty(definedRight, mightBeDefinedRight, undefinedRight, mightBeUndefinedRight)) {
      return getEmpty();
    }

    final Result result = new Result();

    // names defined (undefined) on only one side become "might be" defined (undefined)
    PhpDFAUtil.intersect(definedLeft, definedRight, result.getDefined(), result.getMightBeDefined());
    // Both directions are needed: the first pass files names found only on the left, and this pass
    // files names found only on the right. A shared name is added to defined twice, which the set
    // absorbs. The might-be sets of both sides are never read, so the result comes from their
    // certain sets alone.
    PhpDFAUtil.intersect(definedRight, definedLeft, result.getDefined(), result.getMightBeDefined());
    PhpDFAUtil.intersect(undefinedLeft, undefinedRight, result.getUndefined(), result.getMightBeUndefined());
    PhpDFAUtil.intersect(undefinedRight, undefinedLeft, result.getUndefined(), result.getMightBeUndefined());
    result.getUndefined().addAll(SetUtil.intersect(undefinedLeft, undefinedRight));

    return result;
  }
}
