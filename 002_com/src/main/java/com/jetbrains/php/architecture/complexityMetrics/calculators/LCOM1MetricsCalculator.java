/*
 * Measures how poorly a PHP class's own methods share its fields. getLcom and getTCC each build a
 * fresh method-to-fields map by walking the control flow of every selected method, then count
 * ordered pairs of methods that have a field in common. getLcom returns the share of pairs without
 * a common field and getTCC the share with one, so they sum to 1 when at least two methods touch
 * fields, and both are 0 otherwise.
 */
package com.jetbrains.php.architecture.complexityMetrics.calculators;

import com.intellij.psi.PsiElement;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlowUtil;
import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldByVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldInObjectContextInstruction;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.FieldReference;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Lack of Cohesion of Methods (LCOM1).
 *
 * The metric is the share of ordered pairs of analyzed methods that do not access a common field of the class.
 * Magic and abstract methods are skipped; other kinds of methods (getters, setters, public, private, etc.) are not distinguished.
 */
public class LCOM1MetricsCalculator {
  /**
   * Own, non-magic, non-abstract methods, fixed at construction; inherited methods are never
   * analyzed.
   */
  private final Method[] myMethodsToAnalyze;

  public LCOM1MetricsCalculator(PhpClass aClass) {
    myMethodsToAnalyze = Arrays.stream(aClass.getOwnMethods()).filter(e -> !PhpLangUtil.isMagicMethod(e.getName()) && !e.isAbstract()).toArray(Method[]::new);
  }

  /**
   * Only the map's keys count toward the pairs, that is methods touching at least one own field;
   * with fewer than two keys the result is 0. Example: keys A, B, C where only A and B share a
   * field give 3 * 2 = 6 ordered pairs and 2 intersecting ones, so (6 - 2) / 6 = 0.667.
   */
  public static double getLcom1MetricValue(Map<Method, Set<Field>> dependencies, int lengthIntersection) {
    double lcom = 0;
    if (dependencies.keySet().size() > 1) {
      int allCases = dependencies.keySet().size() * (dependencies.keySet().size() - 1);
      lcom = (double)(allCases - lengthIntersection) / (double)allCases;
    }
    return lcom;
  }

  public double getLcom() {
    Map<Method, Set<Field>> dependencies = new HashMap<>();
    int lengthIntersection = getNumberOfIntersectingMethods(dependencies);
    return getLcom1MetricValue(dependencies, lengthIntersection);
  }

  /**
   * Records a field only when it belongs to the same class object as the method; the set is
   * created on the first such field, so methods without field access never become keys.
   */
  private static void addFieldUsage(Field field, Method method, Map<Method, Set<Field>> dependencies) {
    if (field == null) {
      return;
    }
    if (field.getContainingClass() == method.getContainingClass()) {
      Set<Field> set = dependencies.get(method);
      if (set == null) {
        dependencies.put(method, new HashSet<>());
        set = dependencies.get(method);
      }
      set.add(field);
    }
  }

  /**
   * Fills the given map as a side effect, so callers pass an empty one; each unordered pair
   * sharing a field is counted twice, once per order.
   */
  public int getNumberOfIntersectingMethods(@NotNull Map<Method, Set<Field>> dependencies) {
    calculateDependencies(dependencies);
    int lengthIntersection = 0;
    for (Method it1 : dependencies.keySet()) {
      for (Method it2 : dependencies.keySet()) {
        // Methods are compared by reference, so a method is never paired with itself.
        if (it1 != it2 && ContainerUtil.intersects(dependencies.get(it1), dependencies.get(it2))) {
          lengthIntersection++;
        }
      }
    }
    return lengthIntersection;
  }

  private void calculateDependencies(@NotNull Map<Method, Set<Field>> dependencies) {
    for (Method method : myMethodsToAnalyze) {
      PhpControlFlowUtil.processFlow(method.getControlFlow(), new PhpInstructionProcessor() {
        @Override
        public boolean processAccessFieldByVariableInstruction(PhpAccessFieldByVariableInstruction instruction) {
          FieldReference fieldReference = instruction.getFieldReference();
          if (fieldReference != null) {
            PsiElement resolvedElement = fieldReference.resolve();
            // Only fields declared on the method's own class count; fields resolved to other
            // classes are ignored.
            if ((resolvedElement instanceof Field field && field.getContainingClass() == method.getContainingClass())) {
              addFieldUsage(field, method, dependencies);
            }
          }
          return super.processAccessFieldByVariableInstruction(instruction);
        }

        @Override
        public boolean processAccessFieldInObjectContextInstruction(PhpAccessFieldInObjectContextInstruction instruction) {
          FieldReference fieldReference = (FieldReference)instruction.getAnchor();
          Field field = (Field)fieldReference.resolve();
          if (field != null) {
            if (field.getContainingClass() == method.getContainingClass()) {
              addFieldUsage(field, method, dependencies);
            }
          }
          return super.processAccessFieldInObjectContextInstruction(instruction);
        }
      });
    }
  }

  /**
   * Same pair count as getLcom over a fresh map, but as the share of pairs that do share a field;
   * for the A, B, C example this gives 2 / 6 = 0.333.
   */
  public double getTCC() {
    Map<Method, Set<Field>> dependencies = new HashMap<>();
    int lengthIntersection = getNumberOfIntersectingMethods(dependencies);
    double tcc = 0;
    if (dependencies.keySet().size() > 1) {
      int allCases = dependencies.keySet().size() * (dependencies.keySet().size() - 1);
      tcc = (double)lengthIntersection / (double)allCases;
    }
    return tcc;
  }
}
