// Stand-in for the host's SyntaxTraverser: the elements of a PSI subtree in document order.
package com.intellij.psi;

import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SyntaxTraverser<T> extends JBIterable<T> {
  private SyntaxTraverser(@NotNull Iterable<T> elements) {
    super(elements);
  }

  /**
   * Snapshots the subtree now, so later edits go unseen; the platform traverser walks lazily.
   */
  public static @NotNull SyntaxTraverser<PsiElement> psiTraverser(@Nullable PsiElement root) {
    List<PsiElement> elements = new ArrayList<>();
    collect(root, elements);
    return new SyntaxTraverser<>(elements);
  }

  private static void collect(@Nullable PsiElement element, @NotNull List<PsiElement> result) {
    if (element == null) return;
    result.add(element);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) collect(child, result);
  }
}
