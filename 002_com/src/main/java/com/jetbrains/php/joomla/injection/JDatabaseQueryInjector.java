/*
 * Decides whether a PHP string literal gets SQL injection in Joomla database code, then rewrites
 * the injected fragments. A literal gets SQL when it is itself an argument of a resolved,
 * supported query-class method. It also gets SQL when it sits in a driver quote, quoteName or qn
 * call that is itself an argument of such a method. Nothing is injected when Joomla support is
 * disabled or a @lang doc tag is present. Each resulting fragment is handed to
 * JoomlaInjectionInternalFragmentSubstProvider, which may split it into several fragments.
 */
package com.jetbrains.php.joomla.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.CachedValue;
import com.intellij.util.ArrayUtil;
import com.jetbrains.php.injection.PhpInjectionUtil;
import com.jetbrains.php.injection.PhpInjectorBase;
import com.jetbrains.php.joomla.settings.JoomlaDataService;
import com.jetbrains.php.lang.documentation.phpdoc.PhpDocUtil;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.MemberReference;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JDatabaseQueryInjector extends PhpInjectorBase {
  /**
   * The base class uses this key to cache languages derived from field usages for this injector.
   */
  private static final Key<CachedValue<Map<Pair<String, Boolean>, Pair<PsiElement, Language>>>> KEY =
    Key.create("php.field.injections.from.usages.joomla");

  @Nullable
  @Override
  public Language doGetInjectedLanguage(@NotNull PsiElement context) {
    JoomlaDataService service = JoomlaDataService.getInstance(context.getProject());
    if (!service.isEnabled()) {
      return null;
    }
    if (!(context instanceof StringLiteralExpression)) {
      return null;
    }

    PhpDocComment comment = getDocComment(context);
    if (comment != null) {
      if (PhpDocUtil.hasDocTagWithName(comment, "@lang")) {
        //phpdoc has prior
        return null;
      }
    }

    //case: $db->query('SELECT * FROM foo WHERE bar = '. $db->quote('x'). ';';
    //case: $db->query("SELECT * FROM foo WHERE bar = '". $db->q('x'). "';";
    MethodReference queryUsage = getJDatabaseQueryUsage(context);
    if (queryUsage != null) {
      // Arguments are matched by identity. A literal nested inside a larger argument expression
      // finds the same call but never matches.
      for (PsiElement parameter : queryUsage.getParameters()) {
        if (parameter == context) {
          return Language.findLanguageByID("SQL");
        }
      }
    }
    else {
      //case: $db->q('SELECT * FROM foo WHERE bar = '. $db->quote('x'). ';';
      MemberReference memberReference = getJDatabaseDriverUsage(context);
      if (memberReference != null) {
        String name = memberReference.getName();
        MethodReference driverQueryUsage = getJDatabaseQueryUsage(memberReference);

        // Only these three driver method names qualify here, compared case-sensitively. The
        // substitution provider compares the same names ignoring case.
        if (driverQueryUsage != null && name != null && (name.equals("quote") || name.equals("quoteName") || name.equals("qn"))) {
          for (PsiElement element : driverQueryUsage.getParameters()) {
            if (element == memberReference) {
              return Language.findLanguageByID("SQL");
            }
          }
        }
      }
    }
    return null;
  }

  @Override
  protected @NotNull Key<CachedValue<Map<Pair<String, Boolean>, Pair<PsiElement, Language>>>> getLanguageFromFieldUsageCacheKey() {
    return KEY;
  }

  /**
   * Takes the nearest enclosing argument list and the member reference that owns it. It returns
   * that reference only when it resolves to a method of a database driver class, and null
   * otherwise.
   */
  @Nullable
  public static MethodReference getJDatabaseDriverUsage(@NotNull PsiElement context) {
    ParameterList parameterList = PhpPsiUtil.getParentOfClass(context, ParameterList.class);
    if (parameterList != null) {
      MemberReference memberReference = PhpPsiUtil.getParentOfClass(parameterList, MemberReference.class);
      if (memberReference instanceof MethodReference) {
        if (isDbDriverQuote((MethodReference)memberReference)) {
          return (MethodReference)memberReference;
        }
      }
    }
    return null;
  }

  public static boolean isDbDriverQuote(@NotNull MethodReference memberReference) {

    // A reference that does not resolve, or resolves to something other than a method, does not
    // count as a driver call.
    PsiReference memberReferenceReference = memberReference.getReference();
    if (memberReferenceReference != null) {
      PsiElement resolved = memberReferenceReference.resolve();
      if (resolved instanceof Method) {
        PhpClass phpClass = ((Method)resolved).getContainingClass();
        return JoomlaDataService.isDbDriverClass(phpClass);
      }
    }
    return false;
  }

  @Nullable
  public static MethodReference getJDatabaseQueryUsage(@NotNull PsiElement context) {
    // Walks the tree the same way as the driver lookup, but the owning call must resolve to a
    // supported method of a query class.
    ParameterList parameterList = PhpPsiUtil.getParentOfClass(context, ParameterList.class);
    if (parameterList != null) {
      MethodReference methodReference = PhpPsiUtil.getParentOfClass(parameterList, MethodReference.class);
      if (isQueryClassMethodReference(methodReference)) {
        return methodReference;
      }
    }
    return null;
  }

  public static boolean isQueryClassMethodReference(@Nullable MethodReference memberReference) {
    if (memberReference == null) {
      return false;
    }
    PsiReference memberReferenceReference = memberReference.getReference();
    if (memberReferenceReference != null) {
      PsiElement resolved = memberReferenceReference.resolve();
      if (resolved instanceof Method) {
        PhpClass phpClass = ((Method)resolved).getContainingClass();
        // Both conditions must hold: the class is a query class, and the method name is not listed
        // in NOT_SUPPORTED_METHODS.
        return JoomlaDataService.isQueryClass(phpClass) && isSupported((Method)resolved);
      }
    }
    return false;
  }

  @Nullable
  @Override
  protected PhpInjectionUtil.InjectionResult patchInjectionResult(@NotNull PhpInjectionUtil.InjectionResult result) {
    Language language = result.getLanguage();
    List<PhpInjectionUtil.PhpInjectionInfo> fragmentsSubstitutions =
      result.getInjectionInfos().stream().flatMap(info -> substitute(info, language)).collect(Collectors.toList());
    return new PhpInjectionUtil.InjectionResult(result.isInjected(), fragmentsSubstitutions, result.containsUnparsableFragment(), language);
  }

  private static Stream<PhpInjectionUtil.PhpInjectionInfo> substitute(PhpInjectionUtil.PhpInjectionInfo info, Language language) {
    Collection<PhpInjectionUtil.PhpInjectionInfo> substitutions =
      JoomlaInjectionInternalFragmentSubstProvider.getInternalFragmentsSubstitutions(info, language);
    // A null result and an empty result both mean no split, so the original fragment is kept.
    if (substitutions != null && !substitutions.isEmpty()) return substitutions.stream();
    return Stream.of(info);
  }

  /**
   * Lower-case names of query methods that get no SQL injection. For example, leftJoin lower-cases
   * to leftjoin and is rejected.
   */
  public static final String[] NOT_SUPPORTED_METHODS = new String[]{
    "charlength",
    "castaschar",
    "concatenate",
    "join", "leftjoin", "rightjoin", "innerjoin",
    "extendwhere", "andwhere", "orwhere",
    "minute", "hour",
    "nulldate"
  };

  public static boolean isSupported(Method method) {
    // The name is lower-cased before the lookup, so the list matches any casing.
    return !ArrayUtil.contains(StringUtil.toLowerCase(method.getName()), NOT_SUPPORTED_METHODS);
  }
}
