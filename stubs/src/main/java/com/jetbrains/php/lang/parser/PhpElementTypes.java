// Stand-in for the host's PhpElementTypes.
package com.jetbrains.php.lang.parser;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;

public interface PhpElementTypes {
  IElementType GROUP_STATEMENT = new IElementType("GROUP_STATEMENT", PhpLanguage.INSTANCE);
  IElementType ARRAY_INDEX = new IElementType("ARRAY_INDEX", PhpLanguage.INSTANCE);
  IElementType ARRAY_KEY = new IElementType("ARRAY_KEY", PhpLanguage.INSTANCE);
  IElementType CASE = new IElementType("CASE", PhpLanguage.INSTANCE);
  IElementType CASE_DEFAULT = new IElementType("CASE_DEFAULT", PhpLanguage.INSTANCE);
  IElementType CATCH = new IElementType("CATCH", PhpLanguage.INSTANCE);
  IElementType CLASS_CONSTANTS = new IElementType("CLASS_CONSTANTS", PhpLanguage.INSTANCE);
  IElementType CLASS_FIELDS = new IElementType("CLASS_FIELDS", PhpLanguage.INSTANCE);
  IElementType CLASS_REFERENCE = new IElementType("CLASS_REFERENCE", PhpLanguage.INSTANCE);
  IElementType CLASS_REFERENCES_GROUP = new IElementType("CLASS_REFERENCES_GROUP", PhpLanguage.INSTANCE);
  IElementType CONCATENATION_EXPRESSION = new IElementType("CONCATENATION_EXPRESSION", PhpLanguage.INSTANCE);
  IElementType CONSTANTS = new IElementType("CONSTANTS", PhpLanguage.INSTANCE);
  IElementType DO_WHILE = new IElementType("DO_WHILE", PhpLanguage.INSTANCE);
  IElementType ELSE = new IElementType("ELSE", PhpLanguage.INSTANCE);
  IElementType EXTENDS_LIST = new IElementType("EXTENDS_LIST", PhpLanguage.INSTANCE);
  IElementType FIELD_REFERENCE = new IElementType("FIELD_REFERENCE", PhpLanguage.INSTANCE);
  IElementType FINALLY = new IElementType("FINALLY", PhpLanguage.INSTANCE);
  IElementType FOR = new IElementType("FOR", PhpLanguage.INSTANCE);
  IElementType FOREACH = new IElementType("FOREACH", PhpLanguage.INSTANCE);
  IElementType FUNCTION_CALL = new IElementType("FUNCTION_CALL", PhpLanguage.INSTANCE);
  IElementType IF = new IElementType("IF", PhpLanguage.INSTANCE);
  IElementType IMPLEMENTS_LIST = new IElementType("IMPLEMENTS_LIST", PhpLanguage.INSTANCE);
  IElementType METHOD_REFERENCE = new IElementType("METHOD_REFERENCE", PhpLanguage.INSTANCE);
  IElementType NEW_EXPRESSION = new IElementType("NEW_EXPRESSION", PhpLanguage.INSTANCE);
  IElementType NUMBER = new IElementType("NUMBER", PhpLanguage.INSTANCE);
  IElementType PARAMETER_LIST = new IElementType("PARAMETER_LIST", PhpLanguage.INSTANCE);
  IElementType STATEMENT = new IElementType("STATEMENT", PhpLanguage.INSTANCE);
  IElementType USE_LIST = new IElementType("USE_LIST", PhpLanguage.INSTANCE);
  IElementType WHILE = new IElementType("WHILE", PhpLanguage.INSTANCE);
  TokenSet ANY_GROUP_STATEMENT = TokenSet.create(GROUP_STATEMENT);
  TokenSet STATEMENTS = TokenSet.create(STATEMENT, IF, ELSE, FOR, FOREACH, WHILE, DO_WHILE, CATCH, FINALLY);
  TokenSet tsCOMMENTS = TokenSet.create(PhpTokenTypes.LINE_COMMENT, PhpTokenTypes.C_STYLE_COMMENT);
  TokenSet tsEXPRESSIONS = TokenSet.create(FUNCTION_CALL, METHOD_REFERENCE, FIELD_REFERENCE, NEW_EXPRESSION, CONCATENATION_EXPRESSION, NUMBER);
}
