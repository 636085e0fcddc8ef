// Stand-in for the host's TextProblem: a problem found in a text, with the rule groups its rule belongs to.
package com.intellij.grazie.text;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

public class TextProblem {
  private final TextContent myText;
  private final Set<RuleGroup> myGroups;

  public TextProblem(@NotNull TextContent text, @NotNull Set<RuleGroup> groups) {
    myText = text;
    myGroups = groups;
  }

  public @NotNull TextContent getText() {
    return myText;
  }

  public boolean fitsGroup(@NotNull RuleGroup group) {
    return myGroups.contains(group);
  }
}
