/*
 * Checks the weights PhpScopeWeigher gives to completion items. The magic name __construct gets
 * -1, the item for this gets 10 and the ordinary name strlen gets 0. The completion location is
 * built around a proxy PhpNamedElement.
 */
package com.jetbrains.php.completion;

import com.intellij.codeInsight.completion.CompletionLocation;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PhpScopeWeigherTest {
  /**
   * A minimal lookup element with only a lookup string and an object.
   */
  private static LookupElement element(String lookup, Object object) {
    return new LookupElement() {
      @Override
      public @NotNull String getLookupString() {
        return lookup;
      }

      @Override
      public @NotNull Object getObject() {
        return object;
      }
    };
  }

  @Test
  void magicNamesSinkAndThisRises() {
    // Proxy whose getName returns this, whose int-returning methods return 0 and whose other
    // methods return null.
    PhpNamedElement self = (PhpNamedElement)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PhpNamedElement.class},
                                                                   (p, m, a) -> m.getName().equals("getName") ? "$this".substring(1) : m.getReturnType() == int.class ? 0 : null);
    CompletionLocation location = new CompletionLocation(new CompletionParameters((PsiElement)self));
    PhpScopeWeigher weigher = new PhpScopeWeigher();
    assertEquals(-1, weigher.weigh(element("__construct", "x"), location));
    // The item this, whose object is the same proxy as the completion position, gets 10.
    assertEquals(10, weigher.weigh(element("this", self), location));
    // An ordinary name whose object is a plain string gets the neutral weight 0.
    assertEquals(0, weigher.weigh(element("strlen", "a function name"), location));
  }
}
