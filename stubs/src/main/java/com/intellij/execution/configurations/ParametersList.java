// Stand-in for the host's ParametersList: a parameter string split at blanks outside double quotes.
package com.intellij.execution.configurations;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class ParametersList {
  private final List<String> myParameters = new ArrayList<>();

  public static String @NotNull [] parse(@NotNull String string) {
    List<String> result = new ArrayList<>();
    StringBuilder current = null;
    boolean quoted = false;
    for (char c : string.toCharArray()) {
      if (c == '"') {
        quoted = !quoted;
        if (current == null) current = new StringBuilder();
      }
      else if (Character.isWhitespace(c) && !quoted) {
        if (current != null) result.add(current.toString());
        current = null;
      }
      else {
        if (current == null) current = new StringBuilder();
        current.append(c);
      }
    }
    if (current != null) result.add(current.toString());
    return result.toArray(new String[0]);
  }

  public void add(@NotNull String parameter) {
    myParameters.add(parameter);
  }

  public @NotNull List<String> getList() {
    // Returns the live backing list, so a caller can change the parameters through it, unlike
    // ParametersList, which returns an unmodifiable list.
    return myParameters;
  }

  public void addAll(@NotNull List<String> parameters) {
    myParameters.addAll(parameters);
  }

  public void clearAll() {
    myParameters.clear();
  }

  public String @NotNull [] getArray() {
    return myParameters.toArray(new String[0]);
  }
}
