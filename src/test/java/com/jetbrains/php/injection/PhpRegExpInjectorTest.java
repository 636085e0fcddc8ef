/*
 * Builds PHP function calls out of proxies to test the regex injector. It covers the delimiter of
 * a preg pattern literal, the range inside slash and bracket delimiters, and which function names
 * count as regex or MySQL calls. It also checks that injection registers RegExp over the pattern
 * text alone.
 */
package com.jetbrains.php.injection;

import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.jetbrains.php.lang.psi.elements.FunctionReference;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class PhpRegExpInjectorTest {
  /**
   * Uses the registered RegExp language when one exists, otherwise creates a language with that
   * ID.
   */
  private static final Language REGEXP = Language.findLanguageByID("RegExp") != null ? Language.findLanguageByID("RegExp") : new Language("RegExp") {
  };

  @SuppressWarnings("unchecked")
  private static <T> T model(Class<T> type, Map<String, Object> answers) {
    // equals and hashCode answer by identity, so each proxy equals only itself. Every other method
    // returns the answers entry for its name, or null when there is none.
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> switch (m.getName()) {
      case "equals" -> p == a[0];
      case "hashCode" -> System.identityHashCode(p);
      default -> answers.get(m.getName());
    });
  }

  /** A call of the function with the given literal as its only argument; answers the literal. */
  private static StringLiteralExpression call(String function, String literal) {
    // The map is mutable so the parent can be added once the parameter list exists, closing the
    // literal to list to literal cycle.
    Map<String, Object> literalAnswers = new HashMap<>(Map.of("getText", literal));
    StringLiteralExpression argument = model(StringLiteralExpression.class, literalAnswers);
    FunctionReference reference = model(FunctionReference.class, Map.of("getName", function));
    ParameterList parameters = model(ParameterList.class, Map.of("getParameters", new PsiElement[]{argument}, "getParent", reference));
    literalAnswers.put("getParent", parameters);
    return argument;
  }

  @Test
  void pregPatternsGetRegExpInsideTheirDelimiters() {
    StringLiteralExpression slash = call("preg_match", "'/a+b/i'");
    assertEquals('/', PhpRegExpInjector.getRegExpDelimiter(slash));
    assertTrue(PhpRegExpInjector.isRegExp(slash, '/'));
    // In "'/a+b/i'", offset 0 is the quote and 1 the slash, so a+b spans 2 to 5, leaving the
    // closing slash, the flag i and the quote outside.
    assertEquals(new TextRange(2, 5), PhpRegExpInjector.getRegExpRange(slash, '/'));
    // bracket delimiters close with their pair
    assertEquals(new TextRange(2, 5), PhpRegExpInjector.getRegExpRange(call("preg_match", "'(a+b)i'"), '('));
    // A '{' delimiter closes with '}', giving the same range 2 to 5.
    assertEquals(new TextRange(2, 5), PhpRegExpInjector.getRegExpRange(call("preg_match", "'{a+b}i'"), '{'));

    // strlen is not a preg function, so the slashes do not make its argument a regex.
    assertFalse(PhpRegExpInjector.isRegExp(call("strlen", "'/a/'"), '/'));
    assertTrue(PhpRegExpInjector.isMySqlQuery(call("mysql_query", "'SELECT 1'")));
    assertFalse(PhpRegExpInjector.isMySqlQuery(call("preg_match", "'SELECT 1'")));

    List<String> places = new ArrayList<>();
    // The registrar records each call in order: the language ID, the text covered by each place,
    // then done.
    new PhpRegExpInjector().getLanguagesToInject(new MultiHostRegistrar() {
      @Override
      public @NotNull MultiHostRegistrar startInjecting(@NotNull Language language) {
        places.add(language.getID());
        return this;
      }

      @Override
      public @NotNull MultiHostRegistrar addPlace(String prefix, String suffix, @NotNull PsiLanguageInjectionHost host, @NotNull TextRange range) {
        places.add(range.substring(host.getText()));
        return this;
      }

      @Override
      public void doneInjecting() {
        places.add("done");
      }
    }, slash);
    assertEquals(List.of("RegExp", "a+b", "done"), places);
  }
}
