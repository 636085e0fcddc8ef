// Stand-in for the host's CommonCodeStyleSettings: the options every language shares, with the fields the project sets.
package com.intellij.psi.codeStyle;

public class CommonCodeStyleSettings {
  public static final int DO_NOT_FORCE = 0;
  public static final int FORCE_BRACES_IF_MULTILINE = 1;
  public static final int FORCE_BRACES_ALWAYS = 3;

  public int BLANK_LINES_AFTER_PACKAGE;
  public int KEEP_BLANK_LINES_BEFORE_RBRACE = 2;
  public boolean ALIGN_MULTILINE_EXTENDS_LIST;
  public boolean METHOD_PARAMETERS_LPAREN_ON_NEXT_LINE;
  public boolean METHOD_PARAMETERS_RPAREN_ON_NEXT_LINE;
  public int METHOD_PARAMETERS_WRAP;
  public boolean CALL_PARAMETERS_LPAREN_ON_NEXT_LINE;
  public boolean CALL_PARAMETERS_RPAREN_ON_NEXT_LINE;
  public int CALL_PARAMETERS_WRAP;
  public boolean ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE;
  public boolean ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE;
  public int IF_BRACE_FORCE = DO_NOT_FORCE;
  public int DOWHILE_BRACE_FORCE = DO_NOT_FORCE;
  public int WHILE_BRACE_FORCE = DO_NOT_FORCE;
  public int FOR_BRACE_FORCE = DO_NOT_FORCE;
  public int EXTENDS_LIST_WRAP;
  public boolean FOR_STATEMENT_LPAREN_ON_NEXT_LINE;
  public boolean FOR_STATEMENT_RPAREN_ON_NEXT_LINE;
}
