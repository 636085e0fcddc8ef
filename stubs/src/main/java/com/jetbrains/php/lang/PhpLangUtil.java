// Stand-in for the host's PhpLangUtil.
package com.jetbrains.php.lang;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public final class PhpLangUtil {
  public static boolean isMagicMethod(@Nullable String name) {
    return name != null && name.startsWith("__");
  }

  public static boolean equalsVariableNames(@Nullable CharSequence a, @Nullable CharSequence b) {
    return a != null && b != null && toName(a).equals(toName(b));
  }

  public static boolean isFalse(@Nullable PsiElement constant) {
    return constant != null && "false".equalsIgnoreCase(constant.getText());
  }

  public static boolean isTrue(@Nullable PsiElement constant) {
    return constant != null && "true".equalsIgnoreCase(constant.getText());
  }

  /** A constructor named {@code __construct}, not after its class. */
  public static boolean isNewStyleConstructor(@Nullable String name) {
    return "__construct".equalsIgnoreCase(name);
  }

  public static @NotNull String toFQN(@NotNull String name) {
    return name.startsWith("\\") ? name : "\\" + name;
  }

  public static @NotNull String toShortName(@NotNull String fqn) {
    return fqn.substring(fqn.lastIndexOf('\\') + 1);
  }

  public static boolean isFqn(@Nullable String name) {
    return name != null && name.startsWith("\\");
  }

  public static boolean equalsClassNames(@Nullable String a, @Nullable String b) {
    return a != null && b != null && toFQN(a).equalsIgnoreCase(toFQN(b));
  }

  public static boolean isClassNameSpecial(@Nullable String name) {
    return "self".equalsIgnoreCase(name) || "static".equalsIgnoreCase(name) || "parent".equalsIgnoreCase(name) || "$this".equals(name);
  }

  /** Nothing is indexed here, so no user class is known by any name. */
  public static boolean mayBeReferenceToUserDefinedClass(@NotNull String name, Project project) {
    return false;
  }

  private static final java.util.Set<String> RESERVED_KEYWORDS = java.util.Set.of(
    "__halt_compiler", "abstract", "and", "array", "as", "break", "callable", "case", "catch", "class", "clone", "const", "continue",
    "declare", "default", "die", "do", "echo", "else", "elseif", "empty", "enddeclare", "endfor", "endforeach", "endif", "endswitch",
    "endwhile", "eval", "exit", "extends", "final", "finally", "fn", "for", "foreach", "function", "global", "goto", "if", "implements",
    "include", "include_once", "instanceof", "insteadof", "interface", "isset", "list", "match", "namespace", "new", "or", "print",
    "private", "protected", "public", "readonly", "require", "require_once", "return", "static", "switch", "throw", "trait", "try",
    "unset", "use", "var", "while", "xor", "yield");

  /** A word of the language, in any case. */
  public static boolean isPhpReservedKeyword(@Nullable String name) {
    return name != null && RESERVED_KEYWORDS.contains(name.toLowerCase(java.util.Locale.ROOT));
  }

  private static String toName(CharSequence name) {
    String s = name.toString();
    return s.startsWith("$") ? s.substring(1) : s;
  }

  /** "" and "\\" name the global namespace. */
  public static boolean isGlobalNamespaceName(@Nullable String name) {
    return name == null || name.isEmpty() || "\\".equals(name);
  }

  public static boolean isThisReference(@Nullable PsiElement element) {
    return element instanceof com.jetbrains.php.lang.psi.elements.Variable variable && "this".equals(variable.getName());
  }

  public static boolean equalsMethodNames(@Nullable CharSequence a, @Nullable CharSequence b) {
    return a == null ? b == null : b != null && a.toString().equalsIgnoreCase(b.toString());
  }

  /** The FQN as shown to the user: without the leading backslash. */
  public static @NotNull String toPresentableFQN(@NotNull String fqn) {
    return fqn.startsWith("\\") ? fqn.substring(1) : fqn;
  }
}
