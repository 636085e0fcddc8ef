package com.jetbrains.php.refactoring.introduce;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.PhpNamedElement;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Names for an introduced element, read off the expression: the words of the called function, field, constant or
 * variable name (a leading "get", "is" or "has" dropped) or of a string's contents, longest phrase first. A name
 * already declared in the scope gets the first free number appended.
 */
public abstract class PhpIntroduceNameSuggestionProvider {
  private static final Set<String> ACCESSOR_PREFIXES = Set.of("get", "is", "has");

  private final PhpIntroduceContext myContext;
  private final Collection<String> myDeclaredNames;

  protected PhpIntroduceNameSuggestionProvider(@NotNull PhpIntroduceContext context, @NotNull Collection<String> declaredNames) {
    myContext = context;
    myDeclaredNames = declaredNames;
  }

  /** One name made of the given lower-case words. */
  protected abstract @NotNull String join(@NotNull List<String> words);

  public @NotNull Collection<String> getSuggestedNames() {
    List<String> words = splitIntoWords(nameSource(myContext.getLogicalElement()));
    // Only when more words follow: "getName" gives [name], while "get" stays [get].
    if (words.size() > 1 && ACCESSOR_PREFIXES.contains(words.get(0))) {
      words = words.subList(1, words.size());
    }
    // Keeps the longest-first order and drops a name that comes up twice.
    Set<String> result = new LinkedHashSet<>();
    // Each word starts one suffix phrase: [user, name] gives join([user, name]) and then
    // join([name]).
    for (int i = 0; i < words.size(); i++) {
      String name = join(words.subList(i, words.size()));
      String unique = name;
      // "name" taken gives "name1", then "name2" if that is taken too.
      for (int n = 1; myDeclaredNames.contains(unique); n++) {
        unique = name + n;
      }
      result.add(unique);
    }
    return result;
  }

  private static String nameSource(PsiElement element) {
    if (element instanceof StringLiteralExpression literal) return literal.getContents();
    if (element instanceof PhpReference reference) return reference.getName();
    if (element instanceof PhpNamedElement named) return named.getName();
    // Other expressions give no words, so no names are suggested.
    return null;
  }

  /** "getFooBar", "foo_bar" and "foo bar" all give [get, foo, bar]; a word starts with a letter. */
  static @NotNull List<String> splitIntoWords(String text) {
    List<String> words = new ArrayList<>();
    if (text == null) return words;
    // Splits at non-alphanumerics, at a lower-case letter or digit before a capital, and before
    // the last capital of a run: "HTMLParser" gives [HTML, Parser], and "utf8Name" gives [utf8,
    // Name].
    for (String part : text.split("[^A-Za-z0-9]+|(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])")) {
      // Parts starting with a digit are dropped: "foo_2bar" gives [foo].
      if (!part.isEmpty() && Character.isLetter(part.charAt(0))) words.add(part.toLowerCase(Locale.ROOT));
    }
    return words;
  }
}
