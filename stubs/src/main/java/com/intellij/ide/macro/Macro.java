// Stand-in for the host's Macro: a named value that "$Name$" in a command line stands for.
package com.intellij.ide.macro;

public abstract class Macro {
  public abstract String getName();
}
