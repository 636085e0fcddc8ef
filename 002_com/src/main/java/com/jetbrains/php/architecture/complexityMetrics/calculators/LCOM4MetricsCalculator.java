/*
 * Builds a dependency graph over a PHP class's own non-magic, non-abstract methods and all its own
 * fields, then reads cohesion from it. The constructor walks each method's control flow once. It
 * links the method to every own field it accesses and to every method of this class it calls, then
 * hands the nodes and links to DependencyGraph. getLcom counts the graph's components, and getTcc
 * measures how many ordered method pairs fall in the same component.
 */
package com.jetbrains.php.architecture.complexityMetrics.calculators;

import com.intellij.psi.PsiElement;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlowUtil;
import com.jetbrains.php.codeInsight.controlFlow.PhpInstructionProcessor;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldByVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldInObjectContextInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpCallInstruction;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.FieldReference;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpClassMember;
import com.jetbrains.php.refactoring.codesmells.DependencyGraph;
import com.jetbrains.php.refactoring.codesmells.DependencyMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Lack of Cohesion of Methods, variant 4 (LCOM4): the number of connected components
 * in the graph of methods and fields linked by field accesses and calls within the class.
 */

public class LCOM4MetricsCalculator {
  private final List<Method> myMethodsToAnalyze;
  private final PhpClass myClass;

  /**
   * Package-visible and non-final; built once in the constructor and read by both metrics.
   */
  DependencyGraph<PhpClassMember> myGraph;

  public LCOM4MetricsCalculator(@NotNull PhpClass aClass) {
    myClass = aClass;
    myMethodsToAnalyze = ContainerUtil.filter(aClass.getOwnMethods(), e -> !PhpLangUtil.isMagicMethod(e.getName()) && !e.isAbstract());
    Collection<PhpClassMember> classMembers = new ArrayList<>();
    classMembers.addAll(myMethodsToAnalyze);
    // Every own field becomes a node even if no method touches it, so an unused field forms a
    // component of its own and raises the LCOM count.
    classMembers.addAll(Arrays.asList(aClass.getOwnFields()));
    myGraph = new DependencyGraph<>(classMembers, this.collectDependencies());
  }

  /**
   * Each access or call is added in both directions, so a link joins its two members whichever
   * side it starts from.
   */
  private DependencyMap<PhpClassMember, PhpClassMember> collectDependencies() {
    DependencyMap<PhpClassMember, PhpClassMember> dependencyMap = new DependencyMap<>();
    for (Method method : myMethodsToAnalyze) {
      PhpControlFlowUtil.processFlow(method.getControlFlow(), new PhpInstructionProcessor() {
        @Override
        public boolean processAccessFieldByVariableInstruction(PhpAccessFieldByVariableInstruction instruction) {
          FieldReference fieldReference = instruction.getFieldReference();
          if (fieldReference != null) {
            PsiElement resolvedElement = fieldReference.resolve();
            if ((resolvedElement instanceof Field field && field.getContainingClass() == method.getContainingClass())) {
              dependencyMap.add(method, field);
              dependencyMap.add(field, method);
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
              dependencyMap.add(method, field);
              dependencyMap.add(field, method);
            }
          }
          return super.processAccessFieldInObjectContextInstruction(instruction);
        }

        @Override
        public boolean processPhpCallInstruction(PhpCallInstruction instruction) {
          FunctionReference functionReference = instruction.getFunctionReference();
          if (functionReference instanceof MethodReference) {
            PsiElement resolve = functionReference.resolve();
            // A call counts only when it resolves to a method whose containing class is this exact
            // class object; calls to methods of other classes add no link.
            if (resolve instanceof Method resolvedMethod && resolvedMethod.getContainingClass() == myClass) {
              dependencyMap.add(method, resolvedMethod);
              dependencyMap.add(resolvedMethod, method);
            }
          }
          return super.processPhpCallInstruction(instruction);
        }
      });
    }
    return dependencyMap;
  }

  /**
   * Example: methods a and b and field x, where a reads x and b neither reads fields nor calls
   * methods, give components {a, x} and {b}, so 2; a method with no links is a component on its
   * own.
   */
  public int getLcom() {
    return myGraph.getComponents().size();
  }

  /**
   * Share of ordered method pairs that sit in the same component; fields are not paired. With
   * fewer than two methods 1 is returned, whereas the LCOM1 calculator returns 0 in that case.
   */
  public double getTcc() {
    int pairsFromTheSameComponent = 0;
    int numberOfMethods = myMethodsToAnalyze.size();
    if (numberOfMethods < 2) {
      return 1;
    }
    for (int firstIndex = 0; firstIndex < numberOfMethods; firstIndex++) {
      for (int secondIndex = 0; secondIndex < numberOfMethods; secondIndex++) {
        if (firstIndex != secondIndex) {
          // Components are compared by reference, so this depends on both lookups returning the
          // same component object for members of one component.
          if (myGraph.getContainingGraphComponent(myMethodsToAnalyze.get(firstIndex)) ==
              myGraph.getContainingGraphComponent(myMethodsToAnalyze.get(secondIndex))) {
            pairsFromTheSameComponent++;
          }
        }
      }
    }
    // Example: methods a, b and c, with a and b linked through a field and c alone, give 2
    // matching ordered pairs out of 3 * 2 = 6, so 0.333.
    return (double)pairsFromTheSameComponent / (double)(numberOfMethods * (numberOfMethods - 1));
  }
}
