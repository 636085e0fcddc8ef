/*
 * Checks that the grammar filter ignores literal-rule problems only in text from string literals,
 * while keeping them in comments and keeping other rule groups in literals.
 */
package com.jetbrains.php.grazie;

import com.intellij.grazie.text.RuleGroup;
import com.intellij.grazie.text.TextContent;
import com.intellij.grazie.text.TextProblem;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PhpProblemFilterTest {
  /**
   * Builds text content that answers getDomain with the given domain and null for every other
   * call.
   */
  private static TextContent text(TextContent.TextDomain domain) {
    return (TextContent)Proxy.newProxyInstance(PhpProblemFilterTest.class.getClassLoader(), new Class[]{TextContent.class},
                                               (p, m, a) -> m.getName().equals("getDomain") ? domain : null);
  }

  @Test
  void literalRulesAreIgnoredInLiteralsOnly() {
    PhpProblemFilter filter = new PhpProblemFilter();
    assertTrue(filter.shouldIgnore(new TextProblem(text(TextContent.TextDomain.LITERALS), Set.of(RuleGroup.LITERALS))));
    assertFalse(filter.shouldIgnore(new TextProblem(text(TextContent.TextDomain.LITERALS), Set.of(RuleGroup.CASING))));
    assertFalse(filter.shouldIgnore(new TextProblem(text(TextContent.TextDomain.COMMENTS), Set.of(RuleGroup.LITERALS))));
  }
}
