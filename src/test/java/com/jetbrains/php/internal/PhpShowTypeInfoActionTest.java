/*
 * Checks the type info action's hint: a resolved type prints its text, and a type holding only a
 * #-prefixed entry prints "Empty Type". An element that is not typed gives null, and the error
 * hint is a fixed message.
 */
package com.jetbrains.php.internal;

import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.*;

class PhpShowTypeInfoActionTest {
  private static <T> T element(Class<T> type, PhpType phpType) {
    // Returns the given type from getType and null from every other method.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                                            (p, m, a) -> m.getName().equals("getType") ? phpType : null));
  }

  @Test
  void typeHintResolvedOrEmptyAndNoneForUntypedElement() {
    PhpShowTypeInfoAction action = new PhpShowTypeInfoAction();
    assertEquals("\\Foo", action.getInformationHint(element(PhpTypedElement.class, new PhpType().add("\\Foo"))));
    assertEquals("Empty Type", action.getInformationHint(element(PhpTypedElement.class, new PhpType().add("#C\\Foo.bar"))));
    assertNull(action.getInformationHint(element(PhpPsiElement.class, null)));
    assertEquals("Selection doesn't contain a PhpTypedElement", action.getErrorHint());
  }
}
