// Stand-in for the host's PhpInterpretersManager: the application's list of PHP interpreters.
package com.jetbrains.php.config.interpreters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory list that starts empty, where the host holds the interpreters configured in its
 * settings.
 */
public class PhpInterpretersManager {
  private static final PhpInterpretersManager ourInstance = new PhpInterpretersManagerImpl();
  private final List<PhpInterpreter> myInterpreters = new ArrayList<>();

  public static @NotNull PhpInterpretersManager getInstance() {
    return ourInstance;
  }

  public @NotNull List<PhpInterpreter> getInterpreters() {
    return myInterpreters;
  }

  public @Nullable PhpInterpreter findInterpreterById(@Nullable String id) {
    for (PhpInterpreter interpreter : myInterpreters) {
      if (interpreter.getId() != null && interpreter.getId().equals(id)) return interpreter;
    }
    return null;
  }

  public @Nullable PhpInterpreter findInterpreter(@Nullable String name) {
    for (PhpInterpreter interpreter : myInterpreters) {
      if (interpreter.getName() != null && interpreter.getName().equals(name)) return interpreter;
    }
    return null;
  }
}
