// Stand-in for the host's PhpType: a set of type names ("\int", "\Foo\Bar", "?signature").
package com.jetbrains.php.lang.psi.resolve.types;

import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.PhpIndex;
import com.intellij.psi.PsiElement;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PhpType {
  public static final PhpType EMPTY = new PhpType().lock();
  public static final PhpType MIXED = builtin("\\mixed");
  public static final PhpType STRING = builtin("\\string");
  public static final PhpType INT = builtin("\\int");
  public static final PhpType FLOAT = builtin("\\float");
  public static final PhpType BOOLEAN = builtin("\\bool");
  public static final PhpType ARRAY = builtin("\\array");
  public static final PhpType NULL = builtin("\\null");
  public static final PhpType VOID = builtin("\\void");
  public static final PhpType NEVER = builtin("\\never");
  public static final PhpType NUMBER = new PhpType().add(INT).add(FLOAT).lock();

  private final Set<String> myTypes = new LinkedHashSet<>();
  private boolean myImmutable;

  private static PhpType builtin(String name) {
    return new PhpType().add(name).lock();
  }

  private PhpType lock() {
    myImmutable = true;
    return this;
  }

  public @NotNull PhpType add(@Nullable String type) {
    if (myImmutable) throw new UnsupportedOperationException("immutable type");
    if (type != null && !type.isEmpty()) myTypes.add(type);
    return this;
  }

  public @NotNull PhpType add(@Nullable PhpType type) {
    if (type != null) {
      for (String t : type.myTypes) add(t);
    }
    return this;
  }

  public static @NotNull PhpType from(String @NotNull ... types) {
    PhpType result = new PhpType();
    for (String type : types) result.add(type);
    return result;
  }

  public @NotNull Set<String> getTypes() {
    return Collections.unmodifiableSet(myTypes);
  }

  /** Adds the type of a typed element. */
  public @NotNull PhpType add(@Nullable PsiElement element) {
    return element instanceof PhpTypedElement typed ? add(typed.getType()) : this;
  }

  /** The type with its signatures resolved; nothing is indexed here, so a signature resolves to nothing. */
  public @NotNull PhpType global(@NotNull Project project) {
    return filterOut(PhpType::isSignature);
  }

  /** Holds no type that is known: it is empty or only signatures. */
  /** Holds a type not known yet: a signature or mixed. */
  public boolean hasUnknown() {
    for (String type : myTypes) {
      if (isSignature(type) || type.equals("\\mixed")) return true;
    }
    return false;
  }

  public boolean isUndefined() {
    for (String type : myTypes) {
      if (!isSignature(type)) return false;
    }
    return true;
  }

  private static boolean isSignature(String type) {
    return type.startsWith("#") || type.startsWith("?");
  }

  /** Every type of {@code sub} is one of {@code sup}. */
  public static boolean isSubType(@NotNull PhpType sub, @NotNull PhpType sup) {
    return !sub.isEmpty() && sup.myTypes.containsAll(sub.myTypes);
  }

  /** A value of {@code other} fits here: mixed on either side, or every type of {@code other} is one of these. */
  public boolean isConvertibleFrom(@NotNull PhpType other, @NotNull PhpIndex index) {
    // The index is unused, so no class hierarchy is checked and a subclass does not fit its
    // parent, unlike the PHP plugin.
    return other.isEmpty() || intersects(this, MIXED) || intersects(other, MIXED) || myTypes.containsAll(other.myTypes);
  }

  /** The names relative to a namespace: {@code \A\B} in namespace {@code \A\} reads {@code B}. */
  public @NotNull String toStringRelativized(@NotNull String namespace) {
    StringBuilder result = new StringBuilder();
    for (String type : myTypes) {
      if (result.length() > 0) result.append('|');
      boolean builtin = type.startsWith("\\") && type.indexOf('\\', 1) < 0 && Character.isLowerCase(type.charAt(1));
      result.append(builtin ? type.substring(1) : type.startsWith(namespace) ? type.substring(namespace.length()) : type);
    }
    return result.toString();
  }

  public @NotNull String toStringResolved() {
    return global(null).toString();
  }

  public static @NotNull PhpType from(PhpType @NotNull ... types) {
    PhpType result = new PhpType();
    for (PhpType type : types) result.add(type);
    return result;
  }

  /** The types, parametrised ones ({@code \\A<\\B>}) included as written. */
  public @NotNull Set<String> getTypesWithParametrisedParts() {
    return getTypes();
  }

  public @NotNull PhpType map(@NotNull java.util.function.Function<String, String> mapping) {
    PhpType result = new PhpType();
    for (String type : myTypes) result.add(mapping.apply(type));
    return result;
  }

  /** An array of this type, of the given depth. */
  public @NotNull PhpType pluralise(int dimension) {
    return map(type -> pluralise(type, dimension));
  }

  public static @NotNull String pluralise(@NotNull String type, int dimension) {
    return type + "[]".repeat(Math.max(0, dimension));
  }

  /** How many {@code []} end the text. */
  public static int getPluralDimension(@NotNull String text) {
    int dimension = 0;
    for (String rest = text; rest.endsWith("[]"); rest = rest.substring(0, rest.length() - 2)) dimension++;
    return dimension;
  }

  public static @NotNull String unpluralize(@NotNull String text, int dimension) {
    return text.substring(0, text.length() - 2 * Math.max(0, dimension));
  }

  public static @NotNull String createParametrizedType(@NotNull String type, String @NotNull ... parameters) {
    return type + "<" + String.join(",", parameters) + ">";
  }

  public static @NotNull String createParametrizedType(@NotNull String type, @NotNull java.util.List<String> parameters) {
    return createParametrizedType(type, parameters.toArray(new String[0]));
  }

  public static @NotNull PhpType createParametrized(@NotNull String type, String @NotNull ... parameters) {
    return new PhpType().add(createParametrizedType(type, parameters));
  }

  private static final Set<String> PRIMITIVES = Set.of("int", "integer", "float", "double", "string", "bool", "boolean", "array", "object",
                                                       "mixed", "void", "null", "never", "callable", "iterable", "false", "true",
                                                       "resource", "self", "static", "parent", "$this");

  public static boolean isPrimitiveType(@Nullable String name) {
    return name != null && PRIMITIVES.contains((name.startsWith("\\") ? name.substring(1) : name).toLowerCase(java.util.Locale.ROOT));
  }

  public static boolean isResourceOrNumberType(@Nullable String name) {
    return name != null && Set.of("resource", "number").contains((name.startsWith("\\") ? name.substring(1) : name).toLowerCase(java.util.Locale.ROOT));
  }

  public int size() {
    return myTypes.size();
  }

  public @NotNull PhpType filterOut(@NotNull java.util.function.Predicate<String> condition) {
    PhpType result = new PhpType();
    for (String type : myTypes) {
      if (!condition.test(type)) result.add(type);
    }
    return result;
  }

  public boolean isEmpty() {
    return myTypes.isEmpty();
  }

  /** Holds a type still to be resolved (a signature starting with '#' or '?'). */
  public boolean isAmbiguous() {
    for (String type : myTypes) {
      if (type.startsWith("#") || type.startsWith("?")) return true;
    }
    return false;
  }

  public @NotNull PhpType createImmutableType() {
    if (myImmutable) return this;
    return new PhpType().add(this).lock();
  }

  public static boolean intersects(@NotNull PhpType a, @NotNull PhpType b) {
    for (String type : a.myTypes) {
      if (b.myTypes.contains(type)) return true;
    }
    return false;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof PhpType type && type.myTypes.equals(myTypes);
  }

  @Override
  public int hashCode() {
    return myTypes.hashCode();
  }

  @Override
  public String toString() {
    return String.join("|", myTypes);
  }

  /** A signature still to be resolved through the index ("#" and a provider's key) rather than a class name. */
  public static boolean isUnresolved(@NotNull String type) {
    return type.startsWith("#");
  }
}
