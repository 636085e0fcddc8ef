/*
 * Tests that `$this` inside a phpspec example resolves to the class being described, but only
 * after the project has phpspec suites configured. The `psi` helper builds interface proxies from
 * a map of method names to answers, so a variable, its method and the spec class can be wired
 * together without parsing. The same proxies also check the naming rules for spec methods and spec
 * classes.
 */
package com.jetbrains.php.phpspec.resolve.type;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.phpspec.PhpSpecSettingsManager;
import com.jetbrains.php.phpspec.PhpSpecUtil;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class PhpSpecTypeProviderTest {
  @SuppressWarnings("unchecked")
  private static <T> T psi(Class<T> type, Map<String, Object> answers) {
    // Mapped method names return their answer, default methods run their own body, and every other
    // call returns null.
    InvocationHandler handler = (proxy, method, args) -> answers.containsKey(method.getName()) ? answers.get(method.getName())
      : method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
  }

  @Test
  void thisInASpecIsTheDescribedClassOnceTheProjectUsesPhpSpec() {
    ProjectImpl project = new ProjectImpl("test", "/p");
    project.registerService(PhpSpecSettingsManager.class.getName(), PhpSpecSettingsManager.class.getName());
    PhpClass spec = psi(PhpClass.class, Map.of("getFQN", "\\spec\\Acme\\FooSpec"));
    Method example = psi(Method.class, Map.of("getContainingClass", spec, "getName", "it_is_initializable"));
    // `this` whose parent is the example method gives the provider a path to the spec class and
    // the project.
    Variable self = psi(Variable.class, Map.of("getName", "this", "getParent", example, "getProject", project));
    PhpSpecTypeProvider provider = new PhpSpecTypeProvider();

    // No suites are configured yet, so no type is offered.
    assertNull(provider.getType(self));
    PhpSpecSettingsManager.getInstance(project).updateSuites(List.of(new PhpSpecSettingsManager.PhpSpecSuiteConfiguration("/p")));
    PhpType type = provider.getType(self);
    assertNotNull(type);
    // `\spec\Acme\FooSpec` maps to `\Acme\Foo`, with the leading `spec` namespace and the `Spec`
    // suffix removed.
    assertEquals(Set.of("\\Acme\\Foo"), type.getTypes());

    // `let` counts as a spec method but not as a test method.
    assertTrue(PhpSpecUtil.isSpecMethod(psi(Method.class, Map.of("getName", "let"))));
    assertFalse(PhpSpecUtil.isSpecTestMethod(psi(Method.class, Map.of("getName", "let"))));
    // Without the leading `spec` namespace the name is not a spec test class, and the prefixed
    // form on the next line is not one either.
    assertFalse(PhpSpecUtil.isSpecTestClass(project, "\\Acme\\FooSpec"));
    assertFalse(PhpSpecUtil.isSpecTestClass(project, "#\u01A7#C\\spec\\Acme\\FooSpec"));
  }
}
