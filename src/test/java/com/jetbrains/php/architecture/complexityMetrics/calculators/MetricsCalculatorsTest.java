/*
 * Builds a small PHP class out of dynamic proxies and checks the cohesion values from the LCOM1
 * and LCOM4 calculators. Helpers record methods and fields in shared collections, and the
 * instructions from uses and calls become each method's control flow. finish must run after the
 * last method is added, because it copies these collections into the class's answer map. That map
 * is live, so later puts change what the class proxy returns.
 */
package com.jetbrains.php.architecture.complexityMetrics.calculators;

import com.jetbrains.php.codeInsight.controlFlow.PhpControlFlow;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpAccessFieldByVariableInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpCallInstruction;
import com.jetbrains.php.codeInsight.controlFlow.instructions.PhpInstruction;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.FieldReference;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MetricsCalculatorsTest {
  /** A model element answering the named methods from the map. */
  @SuppressWarnings("unchecked")
  static <T> T model(Class<T> type, Map<String, Object> answers) {
    // The Object methods are answered here so proxies work as map and set keys, and identity
    // decides equality. A default interface method with no map entry runs its own body. Any other
    // method returns the map's value, or null.
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> switch (method.getName()) {
      case "equals" -> proxy == args[0];
      case "hashCode" -> System.identityHashCode(proxy);
      case "toString" -> String.valueOf(answers.get("getName"));
      default -> method.isDefault() && !answers.containsKey(method.getName())
                 ? InvocationHandler.invokeDefault(proxy, method, args) : answers.get(method.getName());
    });
  }

  /**
   * Answers for the class proxy, filled by finish with its methods and fields.
   */
  private final Map<String, Object> myClass = new HashMap<>();
  private final PhpClass myPhpClass = model(PhpClass.class, myClass);
  /**
   * Keeps one field per name, so each use of x resolves to the same field object.
   */
  private final Map<String, Field> myFields = new HashMap<>();
  private final List<Method> myMethods = new ArrayList<>();

  private Field field(String name) {
    return myFields.computeIfAbsent(name, n -> model(Field.class, Map.of("getName", n, "getContainingClass", myPhpClass)));
  }

  /**
   * Each method gets a control flow over the given instructions and is added to the method list in
   * call order.
   */
  private Method method(String name, PhpInstruction... flow) {
    PhpControlFlow controlFlow = new PhpControlFlow(flow);
    Method method = model(Method.class, Map.of("getName", name, "isAbstract", false, "getContainingClass", myPhpClass, "getControlFlow", controlFlow));
    myMethods.add(method);
    return method;
  }

  /**
   * An instruction reading a field whose reference resolves to the named field of this class.
   */
  private PhpInstruction uses(String fieldName) {
    FieldReference reference = model(FieldReference.class, Map.of("resolve", field(fieldName)));
    return model(PhpAccessFieldByVariableInstruction.class, Map.of("getFieldReference", reference));
  }

  /**
   * An instruction calling a method whose reference resolves to the given method.
   */
  private PhpInstruction calls(Method method) {
    MethodReference reference = model(MethodReference.class, Map.of("resolve", method));
    return model(PhpCallInstruction.class, Map.of("getFunctionReference", reference));
  }

  /**
   * Copies the lists into arrays, so any later change to the methods needs another call.
   */
  private void finish() {
    myClass.put("getOwnMethods", myMethods.toArray(Method[]::new));
    myClass.put("getOwnFields", myFields.values().toArray(Field[]::new));
  }

  @Test
  void cohesionOfASmallClass() {
    method("a", uses("x"));
    method("b", uses("x"));
    Method c = method("c", uses("y"));
    method("d");
    // The constructor uses both x and y. The results below show it is left out, or else the x and
    // y groups would merge.
    method("__construct", uses("x"), uses("y"));
    finish();

    LCOM1MetricsCalculator lcom1 = new LCOM1MetricsCalculator(myPhpClass);
    // a, b, c touch fields: 6 ordered pairs, of which (a,b) and (b,a) share x
    assertEquals(4.0 / 6, lcom1.getLcom(), 1e-9);
    // TCC is the share of pairs that do share a field: 2 of 6.
    assertEquals(2.0 / 6, lcom1.getTCC(), 1e-9);

    LCOM4MetricsCalculator lcom4 = new LCOM4MetricsCalculator(myPhpClass);
    // {a, b, x}, {c, y}, {d}; the magic method joins nothing
    assertEquals(3, lcom4.getLcom());
    // These pairs count over the four methods a, b, c and d. That gives 12 ordered pairs, and only
    // (a,b) and (b,a) are connected, so the result is 2/12.
    assertEquals(2.0 / 12, lcom4.getTcc(), 1e-9);

    // Index 3 is d, the fourth method added. It is replaced by a d that calls c, so d joins c's
    // group.
    myMethods.remove(3);
    method("d", calls(c));
    finish();
    // Two groups remain: {a, b, x} and {c, d, y}.
    assertEquals(2, new LCOM4MetricsCalculator(myPhpClass).getLcom());
  }

  @Test
  void fewMethods() {
    method("a", uses("x"));
    finish();
    // With a single method there are no pairs, so both LCOM1 values are 0.
    assertEquals(0, new LCOM1MetricsCalculator(myPhpClass).getLcom());
    assertEquals(0, new LCOM1MetricsCalculator(myPhpClass).getTCC());
    // For a single method, LCOM4's TCC is 1.
    assertEquals(1, new LCOM4MetricsCalculator(myPhpClass).getTcc());
  }
}
