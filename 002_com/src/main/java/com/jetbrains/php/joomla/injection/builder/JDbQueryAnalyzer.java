package com.jetbrains.php.joomla.injection.builder;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.joomla.settings.JoomlaDataService;
import com.jetbrains.php.lang.psi.elements.MethodReference;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.NotNull;

/**
 * Follows the builder chain a call stands in, such as {@code $q->select('*')->from('#__users')->where('id = 1')}, and
 * reads the query the other calls of the chain build.
 */
public final class JDbQueryAnalyzer {
  public static final JDbQueryAnalyzer INSTANCE = new JDbQueryAnalyzer();

  /**
   * The query of the whole chain without the given call, whose arguments are the injected text. Only string literal
   * arguments are read; "#__" in them reads as the project's table prefix.
   */
  public @NotNull JDatabaseQuery doQuery(@NotNull MethodReference methodReference) {
    MethodReference last = methodReference;
    // Climbs while the parent call has the current one as receiver, reaching the chain's last
    // call.
    while (last.getParent() instanceof MethodReference next && next.getClassReference() == last) {
      last = next;
    }
    Deque<MethodReference> calls = new ArrayDeque<>();
    // Walks receivers back to the chain's start. addFirst leaves calls in source order, e.g.
    // select, from, where.
    for (PsiElement call = last; call instanceof MethodReference; call = ((MethodReference)call).getClassReference()) {
      calls.addFirst((MethodReference)call);
    }
    JDatabaseQuery query = new JDatabaseQuery();
    for (MethodReference call : calls) {
      String name = call.getName();
      // Calls without a name are skipped entirely, so they start no statement.
      if (name == null) continue;
      // The given call still starts its statement, as select() does for its own columns.
      query.addCall(name);
      // The given call's own arguments are the injected text, so they are not added as elements.
      if (call == methodReference) continue;
      for (PsiElement parameter : call.getParameters()) {
        // Other arguments, such as variables or concatenations, are ignored.
        if (parameter instanceof StringLiteralExpression literal) {
          // Every "#__" is replaced: with prefix "abc_", "#__users" reads as "abc_users".
          query.addElement(name, literal.getContents().replace("#__", JoomlaDataService.getDbPrefix(literal.getProject())));
        }
      }
    }
    return query;
  }
}
