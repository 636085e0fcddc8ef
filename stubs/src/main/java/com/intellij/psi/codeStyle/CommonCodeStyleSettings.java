// Stand-in for the host's CommonCodeStyleSettings: the options every language shares, with the fields the project sets.
package com.intellij.psi.codeStyle;

public class CommonCodeStyleSettings {
  public static final int DO_NOT_FORCE = 0;
  public static final int FORCE_BRACES_IF_MULTILINE = 1;
  public static final int FORCE_BRACES_ALWAYS = 3;

  public static final int DO_NOT_WRAP = 0;

  public static final int END_OF_LINE = 1;
  public static final int NEXT_LINE = 2;

  public int RIGHT_MARGIN = -1;
  public boolean WRAP_LONG_LINES;
  public boolean KEEP_FIRST_COLUMN_COMMENT = true;
  public boolean KEEP_CONTROL_STATEMENT_IN_ONE_LINE = true;
  public int KEEP_BLANK_LINES_IN_DECLARATIONS = 2;
  public int KEEP_BLANK_LINES_IN_CODE = 2;
  public boolean KEEP_SIMPLE_BLOCKS_IN_ONE_LINE;
  public boolean KEEP_SIMPLE_METHODS_IN_ONE_LINE;
  public int BLANK_LINES_BEFORE_PACKAGE;
  public int BLANK_LINES_BEFORE_IMPORTS = 1;
  public int BLANK_LINES_AROUND_FIELD;
  public int BLANK_LINES_AFTER_CLASS_HEADER;
  public int BLANK_LINES_BEFORE_CLASS_END;
  public int CLASS_BRACE_STYLE = 1;
  public int METHOD_BRACE_STYLE = 1;
  public int BRACE_STYLE = END_OF_LINE;
  public boolean ELSE_ON_NEW_LINE;
  public boolean WHILE_ON_NEW_LINE;
  public boolean CATCH_ON_NEW_LINE;
  public boolean FINALLY_ON_NEW_LINE;
  public boolean ALIGN_MULTILINE_PARAMETERS = true;
  public boolean ALIGN_MULTILINE_FOR = true;
  public boolean SPACE_AFTER_TYPE_CAST = true;
  public int METHOD_CALL_CHAIN_WRAP = DO_NOT_WRAP;
  public int ARRAY_INITIALIZER_WRAP = DO_NOT_WRAP;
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

  /** Equal when every public option holds the same value. */
  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && sameOptions(this, o);
  }

  @Override
  public int hashCode() {
    return getClass().hashCode();
  }

  static boolean sameOptions(Object a, Object b) {
    for (java.lang.reflect.Field field : a.getClass().getFields()) {
      try {
        if (!java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.util.Objects.equals(field.get(a), field.get(b))) return false;
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return true;
  }

  public static class IndentOptions {
    public int INDENT_SIZE = 4;
    public int CONTINUATION_INDENT_SIZE = 8;
    public int TAB_SIZE = 4;
    public boolean USE_TAB_CHARACTER;

    @Override
    public boolean equals(Object o) {
      return o instanceof IndentOptions && sameOptions(this, o);
    }

    @Override
    public int hashCode() {
      return INDENT_SIZE;
    }
  }
}
