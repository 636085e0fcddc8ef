package com.jetbrains.php.joomla.injection.builder.methodHandler;

import com.jetbrains.php.joomla.injection.builder.JDatabaseQuery;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * One builder method's clause of the query: the SQL written before its elements, between them and after them. The
 * prefix and suffix put an argument of the method into the statement the rest of the chain builds; they are empty when
 * the chain starts no statement or the method has no clause in it.
 */
public abstract class MethodHandler {
  private final String myMethodName;
  private final String myKeyword;
  private final String myGlue;
  private final String myClosing;
  private final String myEmptyText;

  protected MethodHandler(@NotNull String methodName, @NotNull String keyword, @NotNull String glue, @NotNull String closing) {
    this(methodName, keyword, glue, closing, "");
  }

  /** A statement's first clause, which stands as {@code emptyText} when the call gave no SQL. */
  protected MethodHandler(@NotNull String methodName, @NotNull String keyword, @NotNull String glue, @NotNull String closing,
                          @NotNull String emptyText) {
    myMethodName = methodName;
    myKeyword = keyword;
    myGlue = glue;
    myClosing = closing;
    myEmptyText = emptyText;
  }

  public @NotNull String getMethodName() {
    return myMethodName;
  }

  /**
   * For from() in delete()->from(x), the prefix is "DELETE FROM ": delete()'s empty text, then "
   * FROM ".
   */
  public @NotNull String getPrefix(@NotNull JDatabaseQuery query) {
    List<MethodHandler> clauses = query.getClauses();
    int index = indexIn(clauses);
    // A method outside the statement's clauses, or a chain with no statement, gets no prefix.
    if (index < 0) return "";
    StringBuilder prefix = new StringBuilder();
    // Earlier clauses render in full, so the injected text follows what the chain already built.
    for (MethodHandler clause : clauses.subList(0, index)) prefix.append(clause.render(query));
    return prefix.append(myKeyword).toString();
  }

  public @NotNull String getSuffix(@NotNull JDatabaseQuery query) {
    List<MethodHandler> clauses = query.getClauses();
    int index = indexIn(clauses);
    if (index < 0) return "";
    // Closing comes first, so the injected text of columns() is closed with ")" before later
    // clauses.
    StringBuilder suffix = new StringBuilder(myClosing);
    for (MethodHandler clause : clauses.subList(index + 1, clauses.size())) suffix.append(clause.render(query));
    return suffix.toString();
  }

  private int indexIn(@NotNull List<MethodHandler> clauses) {
    for (int i = 0; i < clauses.size(); i++) {
      // Matched by name, not by instance.
      if (clauses.get(i).getMethodName().equals(myMethodName)) return i;
    }
    return -1;
  }

  private @NotNull String render(@NotNull JDatabaseQuery query) {
    List<String> elements = query.getElements(myMethodName);
    // An uncalled clause renders its empty text, which is "" except for a statement's first
    // clause.
    return elements.isEmpty() ? myEmptyText : myKeyword + String.join(myGlue, elements) + myClosing;
  }
}
