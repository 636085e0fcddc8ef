/*
 * Calls the missing constant type inspection and the constructor style visitor directly on proxied
 * class members, and counts the problems they report.
 */
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.jetbrains.php.lang.inspections.codeStyle.constructor.ConstructorStyleVisitor;
import com.jetbrains.php.lang.inspections.type.PhpMissingClassConstantTypeInspection;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class PhpClassMemberVisitorsTest {
  @SuppressWarnings("unchecked")
  static <T> T proxy(Class<T> type, Map<String, Object> answers) {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
      if (!answers.containsKey(method.getName())) throw new UnsupportedOperationException(method.getName());
      return answers.get(method.getName());
    });
  }

  /**
   * A NUMBER node whose PSI reports the given type, whatever its text; the leaf gives it the text
   * "1".
   */
  static PsiElement number(PhpType type) {
    CompositeElement node = new CompositeElement(PhpElementTypes.NUMBER);
    node.setPsi(new PhpTypeInspectionsTest.TypedExpression(node, type));
    node.addChild(new LeafPsiElement(PhpTokenTypes.IDENTIFIER, "1"));
    return node.getPsi();
  }

  /**
   * Returns the number of problems reported for one field built from these answers, checked on the
   * fly.
   */
  static int constantProblems(boolean constant, PhpType declared, PhpType valueType) {
    ProblemsHolder holder = new ProblemsHolder(null, true);
    Field field = proxy(Field.class, Map.of("isConstant", constant, "getDeclaredType", declared,
                                            "getNameIdentifier", new LeafPsiElement(PhpTokenTypes.IDENTIFIER, "A"),
                                            "getDefaultValue", number(valueType)));
    ((PhpElementVisitor)new PhpMissingClassConstantTypeInspection().buildVisitor(holder, true)).visitPhpField(field);
    return holder.getResults().size();
  }

  @Test
  void untypedConstantWithAKnownValueTypeIsReported() {
    // Only an untyped constant whose value has a known type is reported; a declared type, a field
    // that is not constant, or a mixed value each give no problem.
    assertEquals(1, constantProblems(true, PhpType.EMPTY, PhpType.INT));
    assertEquals(0, constantProblems(true, PhpType.INT, PhpType.INT));
    assertEquals(0, constantProblems(false, PhpType.EMPTY, PhpType.INT));
    assertEquals(0, constantProblems(true, PhpType.EMPTY, PhpType.MIXED));
  }

  @Test
  void oldStyleConstructorIsReported() {
    // Only a constructor named after the class is reported; __construct is accepted in any letter
    // case.
    for (String name : new String[]{"Foo", "__construct", "__CONSTRUCT"}) {
      ProblemsHolder holder = new ProblemsHolder(null, true);
      Method constructor = proxy(Method.class, Map.of("getName", name, "getNameIdentifier", new LeafPsiElement(PhpTokenTypes.IDENTIFIER, name)));
      // The class only answers getOwnConstructor, so that is all the visitor may ask it.
      PhpClass phpClass = proxy(PhpClass.class, Map.of("getOwnConstructor", constructor));
      new ConstructorStyleVisitor(holder).visitPhpClass(phpClass);
      // The name is passed as the message, so a failure shows which case broke.
      assertEquals(name.equals("Foo") ? 1 : 0, holder.getResults().size(), name);
    }
  }
}
