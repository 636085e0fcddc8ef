/*
 * Supplies PhpSpec-specific types for code inside spec test classes, in two stages. getType types
 * parameters of spec methods as Collaborator, and turns each call on a variable into a deferred
 * signature prefixed with this provider's key. The platform later passes that signature back to
 * getBySignature, which answers MethodProphecy when the called-on type is Collaborator. Both
 * stages return null outside their own case, adding nothing.
 */
package com.jetbrains.php.phpspec.resolve.type;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.Parameter;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.phpspec.PhpSpecUtil;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class PhpSpecParameterTypeProvider extends PhpSpecBaseTypeProvider {
  private static final String COLLABORATOR = "\\PhpSpec\\Wrapper\\Collaborator";
  private static final String METHOD_PROPHECY = "\\Prophecy\\Prophecy\\MethodProphecy";

  @Override
  public char getKey() {
    return '\u01A4';
  }

  @Override
  public @Nullable PhpType getType(PsiElement element) {
    Project project = element.getProject();
    if (!isEnabled(project)) {
      return null;
    }

    Method method = PhpPsiUtil.getParentOfClass(element, Method.class);
    PhpClass clazz = method != null ? method.getContainingClass() : null;
    // Nothing is inferred outside a method of a recognized spec class; this also covers elements
    // that sit in no method at all.
    if (clazz == null || !PhpSpecUtil.isSpecTestClass(project, clazz.getFQN())) {
      return null;
    }
    if (element instanceof Parameter && PhpSpecUtil.isSpecMethod(method)) {
      // function let(Collaborator $collaborator)
      return new PhpType().add(COLLABORATOR);
    }
    if (element instanceof MethodReference) {
      PhpExpression reference = ((MethodReference)element).getClassReference();
      if (reference instanceof Variable) {
        // #K#C\PhpSpec\Wrapper\Subject
        PhpType result = new PhpType();
        // The method name is not kept, so every call on the same variable resolves alike. For $c
        // typed \PhpSpec\Wrapper\Collaborator the result holds #K\PhpSpec\Wrapper\Collaborator,
        // which getBySignature maps to MethodProphecy.
        reference.getType().getTypes().stream().map(s -> "#" + getKey() + s).forEach(result::add);
        return result;
      }
    }
    return null;
  }

  @Override
  public Collection<? extends PhpNamedElement> getBySignature(String expression, Set<String> visited, int depth, Project project) {
    PhpIndex index = PhpIndex.getInstance(project);
    // Unresolved signatures are resolved through the index, passing on the visited set and depth.
    // Plain FQNs are looked up directly, and any matching class named Collaborator is enough.
    boolean isCollaborator = (PhpType.isUnresolved(expression) ? index.getBySignature(expression, visited, depth) : index.getAnyByFQN(expression)).stream()
      .anyMatch(e -> (e instanceof PhpClass) && PhpLangUtil.equalsClassNames(e.getFQN(), COLLABORATOR));
    // Any type other than Collaborator yields null, adding no candidates.
    return isCollaborator ? index.getAnyByFQN(METHOD_PROPHECY) : null;
  }
}
