// Stand-in for the host's PhpControlFlowUtil.
package com.jetbrains.php.codeInsight.controlFlow;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public final class PhpControlFlowUtil {
  /** Walks back from the instruction; a path ends where the processor answers false. */
  public static void processPredecessors(@NotNull PhpInstruction instruction, boolean includeStart, @NotNull PhpInstructionProcessor processor) {
    Set<PhpInstruction> visited = new HashSet<>();
    Deque<PhpInstruction> queue = new ArrayDeque<>();
    if (includeStart) queue.add(instruction);
    else queue.addAll(instruction.getPredecessors());
    while (!queue.isEmpty()) {
      PhpInstruction current = queue.poll();
      if (visited.add(current) && current.process(processor)) queue.addAll(current.getPredecessors());
    }
  }

  public static void processFlow(@NotNull PhpControlFlow flow, @NotNull PhpInstructionProcessor processor) {
    for (PhpInstruction instruction : flow.getInstructions()) {
      if (!instruction.process(processor)) return;
    }
  }

  /** The stand-in's flows have no loops, so this is the plain backward walk. */
  public static void processPredecessorsIgnoreInitialBackEdges(@NotNull PhpInstruction instruction, boolean includeStart,
                                                               @NotNull PhpInstructionProcessor processor) {
    processPredecessors(instruction, includeStart, processor);
  }

  /** No control flow is built here, so no element has an instruction. */
  public static <T extends PhpInstruction> @Nullable T getAccessInstruction(@NotNull PsiElement element, @NotNull Class<T> aClass) {
    return null;
  }
}
