// Stand-in for the host's RuleGroup: a named group of grammar rules.
package com.intellij.grazie.text;

public final class RuleGroup {
  public static final RuleGroup LITERALS = new RuleGroup("literals");
  public static final RuleGroup CASING = new RuleGroup("casing");
  public static final RuleGroup UNDECORATED_SINGLE_SENTENCE = new RuleGroup("undecorated single sentence");

  private final String myName;

  public RuleGroup(String name) {
    myName = name;
  }

  @Override
  public String toString() {
    return myName;
  }
}
