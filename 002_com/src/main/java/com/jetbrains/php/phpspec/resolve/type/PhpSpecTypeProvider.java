/*
 * Types the PhpSpec idiom where $this in a spec stands for the object under specification. $this
 * gets the mocked class, and calls on spec receivers become deferred signatures of the form
 * #K<type>.<method>. getBySignature resolves these to PhpSpec's Subject wrapper whenever the
 * receiver class lacks that method, so wrapper and matcher calls still get a type. A
 * getWrappedObject call instead unwraps to the concrete types already on the receiver.
 */
package com.jetbrains.php.phpspec.resolve.type;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.PhpExpression;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.phpspec.PhpSpecUtil;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class PhpSpecTypeProvider extends PhpSpecBaseTypeProvider {
  private static final String SUBJECT = "\\PhpSpec\\Wrapper\\Subject";
  private static final String GET_WRAPPED_OBJECT = "getWrappedObject";

  @Override
  public char getKey() {
    return '\u01A7';
  }

  @Override
  public @Nullable PhpType getType(PsiElement element) {
    Project project = element.getProject();
    if (!isEnabled(project)) {
      return null;
    }

    Method method = PhpPsiUtil.getParentOfClass(element, Method.class);
    PhpClass clazz = method != null ? method.getContainingClass() : null;
    if (clazz == null || !PhpSpecUtil.isSpecTestClass(project, clazz.getFQN())) {
      return null;
    }
    // For a spec class \spec\FooSpec, $this is typed as whatever PhpSpecUtil.toMockedClass returns
    // for that FQN.
    if (PhpLangUtil.isThisReference(element)) {
      // $this
      return new PhpType().add(PhpSpecUtil.toMockedClass(project, clazz.getFQN()));
    }
    if (element instanceof MethodReference) {
      // $this->object
      PhpExpression reference = ((MethodReference)element).getClassReference();
      if (reference != null) {
        // An empty type is returned when no receiver type passes the branch's filter.
        PhpType result = new PhpType();
        // getWrappedObject keeps only the receiver types that are neither this provider's own
        // deferred signatures nor spec classes, for example the mocked class added for $this. Any
        // other method is wrapped only for spec or deferred receivers, so calls on ordinary
        // objects are left alone. For instance, $this->beConstructedWith() in \spec\FooSpec
        // becomes #K\spec\FooSpec.beConstructedWith.
        if (PhpLangUtil.equalsMethodNames(GET_WRAPPED_OBJECT, ((MethodReference)element).getName())) {
          // #K#C\Mocked.getWrappedObject
          reference.getType().getTypes().stream()
            .filter(s -> !s.startsWith("#" + getKey()) && !PhpSpecUtil.isSpecTestClass(project, s))
            .forEach(result::add);
        }
        else {
          // #K#C\PhpSpec\Wrapper\Subject.method
          reference.getType().getTypes().stream()
            .filter(s -> s.startsWith("#" + getKey()) || PhpSpecUtil.isSpecTestClass(project, s))
            .map(s -> "#" + getKey() + s + "." + ((MethodReference)element).getName())
            .forEach(result::add);
        }
        return result;
      }
    }
    return null;
  }

  @Override
  public Collection<? extends PhpNamedElement> getBySignature(String expression, Set<String> visited, int depth, Project project) {
    // The split is at the first dot. A dot at position 0 or at the very end means an empty class
    // part or an empty method name, so nothing is resolved.
    int dotIndex = expression.indexOf('.');
    if (dotIndex <= 0 || expression.length() <= dotIndex + 1) {
      return null;
    }

    String classSignature = expression.substring(0, dotIndex);
    String methodName = expression.substring(dotIndex + 1);
    PhpIndex index = PhpIndex.getInstance(project);
    // Class parts starting with # are resolved as signatures with the shared visited set and
    // depth; otherwise they are looked up as FQNs. hasMethod is true if any resolved class finds
    // the method by name.
    boolean hasMethod = (classSignature.startsWith("#") ? index.getBySignature(classSignature, visited, depth) : index.getAnyByFQN(classSignature))
      .stream()
      .anyMatch(c -> (c instanceof PhpClass) && ((PhpClass)c).findMethodByName(methodName) != null);

    // if a class doesn't have the method, then it might be a method defined in the subject
    return !hasMethod ? index.getAnyByFQN(SUBJECT) : null;
  }
}
