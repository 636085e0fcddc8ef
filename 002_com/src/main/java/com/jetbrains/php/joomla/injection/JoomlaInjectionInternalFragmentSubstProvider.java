/*
 * Splits an SQL injection fragment at each Joomla #__ placeholder and wraps it with text derived
 * from the enclosing query-builder call. For a builder call, JDbQueryAnalyzer builds a query
 * model, and the handler whose method name matches the call supplies text to place before and
 * after the fragment. Each placeholder ends a chunk whose suffix is the project's database prefix;
 * the placeholder characters themselves fall outside every range. The static entry point and the
 * Trinity-based interface method share this logic.
 */
package com.jetbrains.php.joomla.injection;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.SmartList;
import com.jetbrains.php.injection.PhpInjectionInternalFragmentSubstProvider;
import com.jetbrains.php.injection.PhpInjectionUtil;
import com.jetbrains.php.joomla.injection.builder.JDatabaseQuery;
import com.jetbrains.php.joomla.injection.builder.JDbQueryAnalyzer;
import com.jetbrains.php.joomla.injection.builder.methodHandler.ColumnsMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.DeleteMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.FromMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.GroupMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.InsertMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.MethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.OrderMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.SelectMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.SetMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.UpdateMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.ValuesMethodHandler;
import com.jetbrains.php.joomla.injection.builder.methodHandler.WhereColumnHandler;
import com.jetbrains.php.joomla.settings.JoomlaDataService;
import com.jetbrains.php.lang.psi.elements.MemberReference;
import com.jetbrains.php.lang.psi.elements.MethodReference;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JoomlaInjectionInternalFragmentSubstProvider implements PhpInjectionInternalFragmentSubstProvider {
  /**
   * Handlers are tried in list order. The first whose method name equals the call name, ignoring
   * case, supplies the wrapping text.
   */
  private static final Collection<MethodHandler> databaseMethodHandlers = Arrays.asList(
    new ColumnsMethodHandler(), new DeleteMethodHandler(), new FromMethodHandler(), new GroupMethodHandler(), new InsertMethodHandler(),
    new OrderMethodHandler(), new SelectMethodHandler(), new SetMethodHandler(), new UpdateMethodHandler(),
    new ValuesMethodHandler(), new WhereColumnHandler());

  @Nullable
  public static Collection<PhpInjectionUtil.PhpInjectionInfo> getInternalFragmentsSubstitutions(@NotNull PhpInjectionUtil.PhpInjectionInfo injectionInfo,
                                                                                                @NotNull Language language) {
    Project project = injectionInfo.getHost().getProject();
    JoomlaDataService service = JoomlaDataService.getInstance(project);
    if (!service.isEnabled()) {
      return null;
    }

    int originalStartOffset = injectionInfo.getRange().getStartOffset();
    // Any language whose display name lacks "SQL" yields null, which leaves the fragment
    // unchanged.
    if (language.getDisplayName().contains("SQL")) {
      // The text is relative to the range start, so offsets found in it are shifted by
      // originalStartOffset before use.
      String text = injectionInfo.getRange().substring(injectionInfo.getHost().getText());
      int prefixIndex = text.indexOf("#__");
      MethodReference methodReference = getQueryBuilderReference(injectionInfo.getHost());
      // With neither a placeholder nor a builder call there is nothing to change.
      if (prefixIndex == -1 && methodReference == null) {
        return null;
      }
      String queryBuilderPrefix = "";
      String queryBuilderSuffix = "";
      if (methodReference != null) {
        // The prefix and suffix come from one analyzed query. A call name with no matching handler
        // gives empty strings.
        JDatabaseQuery query = JDbQueryAnalyzer.INSTANCE.doQuery(methodReference);
        queryBuilderPrefix = generateWrappingString(methodReference, methodHandler -> methodHandler.getPrefix(query));
        queryBuilderSuffix = generateWrappingString(methodReference, methodHandler -> methodHandler.getSuffix(query));
      }
      List<PhpInjectionUtil.PhpInjectionInfo> toReturn = new SmartList<>();
      int chunkStartOffset = 0;
      String externalPrefix = injectionInfo.getPrefix();
      // Example: text "SELECT * FROM #__users" starts at host offset 5. The placeholder is at 14,
      // so the first chunk spans 0..14, shifted to 5..19, with the database prefix as its suffix.
      // chunkStartOffset then becomes 17, and no further placeholder is found.
      while (prefixIndex >= 0) {
        toReturn.add(new PhpInjectionUtil.PhpInjectionInfo(queryBuilderPrefix + externalPrefix,
                                                           JoomlaDataService.getDbPrefix(project),
                                                           injectionInfo.getHost(),
                                                           new TextRange(chunkStartOffset, prefixIndex)
                                                             .shiftRight(originalStartOffset))
        );
        // Both prefixes open only the first chunk.
        queryBuilderPrefix = "";
        externalPrefix = "";
        chunkStartOffset = prefixIndex + "#__".length();
        prefixIndex = text.indexOf("#__", chunkStartOffset);
      }
      // The original suffix and the builder suffix close only the last chunk; when there is no
      // placeholder that chunk is the whole range and also takes both prefixes.
      String concatenatedSuffix = injectionInfo.getSuffix() + queryBuilderSuffix;
      // Continuing the example, the last range is 22..27 ("users"). When the text ends with a
      // placeholder, this range is empty.
      toReturn.add(new PhpInjectionUtil.PhpInjectionInfo(queryBuilderPrefix + externalPrefix,
                                                         concatenatedSuffix,
                                                         injectionInfo.getHost(),
                                                         TextRange.create(chunkStartOffset + originalStartOffset,
                                                                          injectionInfo.getRange().getEndOffset())));
      return toReturn;
    }
    return null;
  }

  /**
   * Wraps the triple as an injection info with the origin's PSI as its host, reuses the static
   * logic, and converts the results back. A null result stays null.
   */
  @Override
  public Collection<Trinity<String, String, TextRange>> getInternalFramgentsSubstitutions(@NotNull Project project, ASTNode myOrigin,
                                                                                         Trinity<String, String, TextRange> info,
                                                                                         Language language) {
    Collection<PhpInjectionUtil.PhpInjectionInfo> substitutions =
      getInternalFragmentsSubstitutions(new PhpInjectionUtil.PhpInjectionInfo(info.first, info.second, myOrigin.getPsi(), info.third), language);
    return substitutions == null ? null : substitutions.stream().map(s -> new Trinity<>(s.getPrefix(), s.getSuffix(), s.getRange())).toList();
  }

  /**
   * Returns the query method whose argument list encloses the element. Failing that, it returns
   * the query method enclosing a driver quote, quoteName or qn call that holds the element.
   * Neither lookup checks that the element is itself the argument.
   */
  private static MethodReference getQueryBuilderReference(PsiElement psi) {
    MethodReference methodReference = JDatabaseQueryInjector.getJDatabaseQueryUsage(psi);
    if (methodReference == null) {
      MemberReference memberReference = JDatabaseQueryInjector.getJDatabaseDriverUsage(psi);
      if (memberReference != null) {
        String name = memberReference.getName();
        if (name != null && StringUtil.findIgnoreCase(name, "quote", "quoteName", "qn")) {
          methodReference = JDatabaseQueryInjector.getJDatabaseQueryUsage(memberReference);
        }
      }
    }
    return methodReference;
  }

  /**
   * Returns an empty string when the call has no name or no handler matches it.
   */
  private static String generateWrappingString(@NotNull MethodReference methodReference, Function<MethodHandler, String> f) {
    String name = methodReference.getName();
    if (name == null) {
      return "";
    }
    for (MethodHandler handler : databaseMethodHandlers) {
      if (handler.getMethodName().equalsIgnoreCase(name)) {
        return f.apply(handler);
      }
    }
    return "";
  }
}
