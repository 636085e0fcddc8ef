// Stand-in for the host's PhpTypeProvider4: a contributor of types by element and of elements by its signatures.
package com.jetbrains.php.lang.psi.resolve.types;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.Set;

public interface PhpTypeProvider4 {
  char getKey();

  @Nullable PhpType getType(PsiElement element);

  Collection<? extends PhpNamedElement> getBySignature(String expression, Set<String> visited, int depth, Project project);
}
