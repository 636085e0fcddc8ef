package com.jetbrains.php.joomla.injection.builder;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The query a builder chain makes: the SQL given to each builder method of the chain, in call order, and the
 * statement's clauses in the order the query writes them.
 */
public class JDatabaseQuery {
  /**
   * Handlers used by several statements are single shared instances. Clauses are matched by method
   * name.
   */
  private static final MethodHandler SELECT = new SelectMethodHandler(), FROM = new FromMethodHandler(),
    WHERE = new WhereColumnHandler(), GROUP = new GroupMethodHandler(), ORDER = new OrderMethodHandler(), SET = new SetMethodHandler();
  /** The statements' clauses, keyed by the method that starts each statement. */
  private static final Map<String, List<MethodHandler>> STATEMENTS = Map.of(
    "select", List.of(SELECT, FROM, WHERE, GROUP, ORDER),
    "insert", List.of(new InsertMethodHandler(), new ColumnsMethodHandler(), new ValuesMethodHandler(), SET),
    "update", List.of(new UpdateMethodHandler(), SET, WHERE, ORDER),
    "delete", List.of(new DeleteMethodHandler(), FROM, WHERE, ORDER));

  /**
   * Keyed by lower-cased method name. A key with an empty list still records that the method was
   * called.
   */
  private final Map<String, List<String>> myElements = new HashMap<>();

  /** A call of the chain, with or without SQL of its own: delete() still starts a DELETE statement. */
  public void addCall(@NotNull String methodName) {
    // PHP method names ignore case, so select() and SELECT() fill one entry.
    myElements.computeIfAbsent(methodName.toLowerCase(), name -> new ArrayList<>());
  }

  public void addElement(@NotNull String methodName, @NotNull String sql) {
    addCall(methodName);
    // Elements keep call order: select('a')->select('b') gives ["a", "b"].
    myElements.get(methodName.toLowerCase()).add(sql);
  }

  public @NotNull List<String> getElements(@NotNull String methodName) {
    // An uncalled method gives an empty list, never null.
    return myElements.getOrDefault(methodName.toLowerCase(), List.of());
  }

  /**
   * The clauses of the statement the chain starts: delete, update or insert where the chain calls one, else select;
   * none when the chain starts no statement.
   */
  public @NotNull List<MethodHandler> getClauses() {
    // The order sets precedence: a chain calling both select() and delete() counts as a DELETE
    // statement.
    for (String statement : List.of("delete", "update", "insert", "select")) {
      if (myElements.containsKey(statement)) return STATEMENTS.get(statement);
    }
    return List.of();
  }
}
