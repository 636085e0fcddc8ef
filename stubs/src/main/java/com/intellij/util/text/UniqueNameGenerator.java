// Stand-in for the host's UniqueNameGenerator: hands out each name once, numbering repeats.
package com.intellij.util.text;

import java.util.HashSet;
import java.util.Set;

public class UniqueNameGenerator {
  private final Set<String> myExistingNames = new HashSet<>();

  public String generateUniqueName(String defaultName) {
    String name = defaultName;
    for (int i = 2; !myExistingNames.add(name); i++) name = defaultName + i;
    return name;
  }
}
