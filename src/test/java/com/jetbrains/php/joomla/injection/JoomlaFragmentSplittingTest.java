/*
 * Tests how Joomla SQL injection handles the #__ table prefix placeholder and query builder calls,
 * with support enabled through the data service and the prefix jos_. split runs the injector's
 * result patching on one fragment to show how each placeholder cuts it into pieces followed by the
 * project prefix. The later tests build PSI from proxies and follow a builder method's argument
 * three ways: kept as it is when it has no placeholder, registered as SQL through the injector,
 * and wrapped with the rest of a call chain into a whole statement.
 */
package com.jetbrains.php.joomla.injection;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.Trinity;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.jetbrains.php.injection.PhpInjectionUtil.InjectionResult;
import com.jetbrains.php.injection.PhpInjectionUtil.PhpInjectionInfo;
import com.jetbrains.php.joomla.settings.JoomlaDataService;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class JoomlaFragmentSplittingTest {
  private static final Language SQL = Language.findLanguageByID("SQL") != null ? Language.findLanguageByID("SQL") : new Language("SQL") {};

  /**
   * Sets the enabled flag and the prefix jos_, then gives a host that answers only its project and
   * text to the injector as one fragment with prefix "(" and suffix ")". Each returned piece is
   * rendered as prefix[covered text]suffix.
   */
  private static List<String> split(String literal, boolean enabled) {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(JoomlaDataService.class.getName(), JoomlaDataService.class.getName());
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State(enabled, "", "jos_"));
    PsiElement host = new PsiElement() {
      @Override
      public Project getProject() {
        return project;
      }

      @Override
      public String getText() {
        return literal;
      }
    };
    // The literal's quotes stay outside the injected range.
    PhpInjectionInfo info = new PhpInjectionInfo("(", ")", host, new TextRange(1, literal.length() - 1));
    InjectionResult result = new JDatabaseQueryInjector().patchInjectionResult(new InjectionResult(true, List.of(info), false, SQL));
    return result.getInjectionInfos().stream()
      .map(i -> i.getPrefix() + "[" + i.getRange().substring(literal) + "]" + i.getSuffix()).toList();
  }

  @Test
  void eachTablePrefixPlaceholderSplitsTheFragmentAndReadsAsTheProjectPrefix() {
    // Each three-character #__ is cut out of the ranges and replaced by a jos_ suffix. The first
    // piece keeps the opening "(", the middle one has no prefix, and the last keeps the closing
    // ")".
    assertEquals(List.of("([SELECT * FROM ]jos_", "[users u JOIN ]jos_", "[groups g])"),
                 split("'SELECT * FROM #__users u JOIN #__groups g'", true));
  }

  @Test
  void aQueryWithoutPlaceholderKeepsItsFragmentWhole() {
    // Without a placeholder, one piece comes back with the original prefix and suffix.
    assertEquals(List.of("([SELECT 1])"), split("'SELECT 1'", true));
  }

  @Test
  void disabledSupportLeavesPlaceholdersAlone() {
    // With support disabled, #__ stays inside the single piece.
    assertEquals(List.of("([SELECT * FROM #__users])"), split("'SELECT * FROM #__users'", false));
  }

  @SuppressWarnings("unchecked")
  private static <T> T psi(Class<T> type, Map<String, Object> answers) {
    InvocationHandler handler = (proxy, method, args) -> answers.containsKey(method.getName()) ? answers.get(method.getName())
      : method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
  }

  @Test
  void anArgumentOfAQueryBuilderMethodKeepsItsPrefixWithoutPlaceholder() {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(JoomlaDataService.class.getName(), JoomlaDataService.class.getName());
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State(true, "", "jos_"));
    // The chain runs literal, argument list, where call, and a reference that resolves to the
    // where method of \JDatabaseQuery.
    PhpClass query = psi(PhpClass.class, Map.of("getFQN", "\\JDatabaseQuery"));
    Method where = psi(Method.class, Map.of("getName", "where", "getContainingClass", query));
    PsiReference reference = psi(PsiReference.class, Map.of("resolve", where));
    MethodReference call = psi(MethodReference.class, Map.of("getName", "where", "getReference", reference));
    ParameterList arguments = psi(ParameterList.class, Map.of("getParent", call));
    PsiElement literal = psi(PsiElement.class, Map.of("getParent", arguments, "getProject", project, "getText", "'a = 1'"));
    ASTNode node = psi(ASTNode.class, Map.of("getPsi", literal));

    // The argument has no #__, so the substitution given in comes back unchanged as the single
    // result.
    Collection<Trinity<String, String, TextRange>> parts = new JoomlaInjectionInternalFragmentSubstProvider()
      .getInternalFramgentsSubstitutions(project, node, new Trinity<>("WHERE ", ";", new TextRange(1, 6)), SQL);
    assertEquals(List.of(new Trinity<>("WHERE ", ";", new TextRange(1, 6))), List.copyOf(parts));
  }

  @Test
  void theInjectorRegistersTheArgumentOfAQueryBuilderCallAsSqlInProjectPrefixedFragments() {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(JoomlaDataService.class.getName(), JoomlaDataService.class.getName());
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State(true, "", "jos_"));
    PhpClass query = psi(PhpClass.class, Map.of("getFQN", "\\JDatabaseQuery"));
    Method from = psi(Method.class, Map.of("getName", "from", "getContainingClass", query));
    // The map is mutable so getParameters can be added after the literal, which itself points back
    // through the list to this call.
    Map<String, Object> callAnswers = new HashMap<>(Map.of("getName", "from", "getReference", psi(PsiReference.class, Map.of("resolve", from))));
    MethodReference call = psi(MethodReference.class, callAnswers);
    ParameterList arguments = psi(ParameterList.class, Map.of("getParent", call));
    String text = "'SELECT * FROM #__users'";
    StringLiteralExpression literal = psi(StringLiteralExpression.class, Map.of("getParent", arguments, "getProject", project, "getText", text));
    callAnswers.put("getParameters", new PsiElement[]{literal});

    List<String> injected = new ArrayList<>();
    MultiHostInjector injector = new JDatabaseQueryInjector();
    injector.getLanguagesToInject(new MultiHostRegistrar() {
      @Override
      public @NotNull MultiHostRegistrar startInjecting(@NotNull Language language) {
        injected.add(language.getID());
        return this;
      }

      @Override
      public @NotNull MultiHostRegistrar addPlace(String prefix, String suffix, @NotNull PsiLanguageInjectionHost host, @NotNull TextRange range) {
        injected.add(prefix + "[" + range.substring(text) + "]" + suffix);
        return this;
      }

      @Override
      public void doneInjecting() {
        injected.add("done");
      }
    }, literal);
    // One SQL injection with two places: the text before #__ with the suffix jos_, then the table
    // name.
    assertEquals(List.of("SQL", "[SELECT * FROM ]jos_", "[users]", "done"), injected);
  }

  @Test
  void aBuilderChainWrapsTheArgumentIntoTheWholeStatement() {
    ProjectImpl project = new ProjectImpl("test", null);
    project.registerService(JoomlaDataService.class.getName(), JoomlaDataService.class.getName());
    JoomlaDataService.getInstance(project).setState(new JoomlaDataService.State(true, "", "jos_"));
    PhpClass queryClass = psi(PhpClass.class, Map.of("getFQN", "\\JDatabaseQuery"));
    // $q->select('*')->from('#__users AS u')->where('u.id = 1'), the from() argument injected
    Map<String, Object> select = new HashMap<>(), from = new HashMap<>(), where = new HashMap<>();
    // The maps are filled only after all three proxies exist, because the calls refer to each
    // other. The parent links go from select to from to where, and each getClassReference points
    // back at the previous call.
    MethodReference selectCall = psi(MethodReference.class, select), fromCall = psi(MethodReference.class, from),
      whereCall = psi(MethodReference.class, where);
    String text = "'#__users AS u'";
    StringLiteralExpression table = psi(StringLiteralExpression.class, Map.of(
      "getParent", psi(ParameterList.class, Map.of("getParent", fromCall)), "getProject", project, "getText", text,
      "getContents", "#__users AS u"));
    StringLiteralExpression columns = psi(StringLiteralExpression.class, Map.of(
      "getParent", psi(ParameterList.class, Map.of("getParent", selectCall)), "getProject", project, "getText", "'*'", "getContents", "*"));
    // select has no getClassReference, so it is the call that starts the chain.
    select.putAll(Map.of("getName", "select", "getParent", fromCall, "getParameters", new PsiElement[]{columns},
                         "getReference", psi(PsiReference.class, Map.of("resolve", psi(Method.class, Map.of("getName", "select", "getContainingClass", queryClass))))));
    from.putAll(Map.of("getName", "from", "getParent", whereCall, "getClassReference", selectCall, "getParameters", new PsiElement[]{table},
                       "getReference", psi(PsiReference.class, Map.of("resolve", psi(Method.class, Map.of("getName", "from", "getContainingClass", queryClass))))));
    where.putAll(Map.of("getName", "where", "getClassReference", fromCall, "getParameters", new PsiElement[]{literal("u.id = 1", project)}));

    // From the from() argument, the pieces add "SELECT * FROM " before it and " WHERE u.id = 1"
    // after it, with #__ read as jos_, so joined they give the whole statement.
    assertEquals("SELECT * FROM jos_users AS u WHERE u.id = 1", inject(project, table, text));
    // the call that starts the statement wraps its own argument too
    assertEquals("SELECT * FROM jos_users AS u WHERE u.id = 1", inject(project, columns, "'*'"));
  }

  /**
   * Calls the provider with an empty prefix and suffix and the range inside the quotes. It then
   * joins each piece's prefix, covered host text and suffix.
   */
  private static String inject(Project project, PsiElement literal, String text) {
    Collection<Trinity<String, String, TextRange>> parts = new JoomlaInjectionInternalFragmentSubstProvider().getInternalFramgentsSubstitutions(
      project, psi(ASTNode.class, Map.of("getPsi", literal)), new Trinity<>("", "", new TextRange(1, text.length() - 1)), SQL);
    return parts.stream().map(p -> p.first + p.third.substring(text) + p.second).collect(Collectors.joining());
  }

  private static StringLiteralExpression literal(String contents, Project project) {
    // Answers only contents and project, which is what the where() argument has to give to be read
    // into the statement.
    return psi(StringLiteralExpression.class, Map.of("getContents", contents, "getProject", project));
  }
}
