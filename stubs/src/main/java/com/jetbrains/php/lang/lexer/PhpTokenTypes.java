// Stand-in for the host's PhpTokenTypes.
package com.jetbrains.php.lang.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.php.lang.PhpLanguage;

public interface PhpTokenTypes {
  IElementType ARROW = new IElementType("ARROW", PhpLanguage.INSTANCE);
  IElementType HEREDOC_END = new IElementType("HEREDOC_END", PhpLanguage.INSTANCE);
  IElementType HEREDOC_START = new IElementType("HEREDOC_START", PhpLanguage.INSTANCE);
  IElementType IDENTIFIER = new IElementType("IDENTIFIER", PhpLanguage.INSTANCE);
  IElementType PHP_CLOSING_TAG = new IElementType("PHP_CLOSING_TAG", PhpLanguage.INSTANCE);
  IElementType PHP_OPENING_TAG = new IElementType("PHP_OPENING_TAG", PhpLanguage.INSTANCE);
  IElementType SCOPE_RESOLUTION = new IElementType("SCOPE_RESOLUTION", PhpLanguage.INSTANCE);
  IElementType VARIABLE = new IElementType("VARIABLE", PhpLanguage.INSTANCE);
  IElementType WHITE_SPACE = new IElementType("WHITE_SPACE", PhpLanguage.INSTANCE);
  IElementType chLBRACE = new IElementType("chLBRACE", PhpLanguage.INSTANCE);
  IElementType kwLIST = new IElementType("kwLIST", PhpLanguage.INSTANCE);
  IElementType opAND = new IElementType("opAND", PhpLanguage.INSTANCE);
  IElementType opBIT_AND = new IElementType("opBIT_AND", PhpLanguage.INSTANCE);
  IElementType opBIT_OR = new IElementType("opBIT_OR", PhpLanguage.INSTANCE);
  IElementType opCOLON = new IElementType("opCOLON", PhpLanguage.INSTANCE);
  IElementType opCOMMA = new IElementType("opCOMMA", PhpLanguage.INSTANCE);
  IElementType opCONCAT = new IElementType("opCONCAT", PhpLanguage.INSTANCE);
  IElementType opCONCAT_ASGN = new IElementType("opCONCAT_ASGN", PhpLanguage.INSTANCE);
  IElementType opEQUAL = new IElementType("opEQUAL", PhpLanguage.INSTANCE);
  IElementType opGREATER = new IElementType("opGREATER", PhpLanguage.INSTANCE);
  IElementType opGREATER_OR_EQUAL = new IElementType("opGREATER_OR_EQUAL", PhpLanguage.INSTANCE);
  IElementType opIDENTICAL = new IElementType("opIDENTICAL", PhpLanguage.INSTANCE);
  IElementType opLESS = new IElementType("opLESS", PhpLanguage.INSTANCE);
  IElementType opLESS_OR_EQUAL = new IElementType("opLESS_OR_EQUAL", PhpLanguage.INSTANCE);
  IElementType opLIT_AND = new IElementType("opLIT_AND", PhpLanguage.INSTANCE);
  IElementType opLIT_OR = new IElementType("opLIT_OR", PhpLanguage.INSTANCE);
  IElementType opNOT = new IElementType("opNOT", PhpLanguage.INSTANCE);
  IElementType opNOT_EQUAL = new IElementType("opNOT_EQUAL", PhpLanguage.INSTANCE);
  IElementType opNOT_IDENTICAL = new IElementType("opNOT_IDENTICAL", PhpLanguage.INSTANCE);
  IElementType opOR = new IElementType("opOR", PhpLanguage.INSTANCE);
  IElementType opQUEST = new IElementType("opQUEST", PhpLanguage.INSTANCE);
  IElementType opSEMICOLON = new IElementType("opSEMICOLON", PhpLanguage.INSTANCE);
  IElementType opVARIADIC = new IElementType("opVARIADIC", PhpLanguage.INSTANCE);
  IElementType chRBRACE = new IElementType("chRBRACE", PhpLanguage.INSTANCE);
  IElementType INTEGER_LITERAL = new IElementType("INTEGER_LITERAL", PhpLanguage.INSTANCE);
  IElementType FLOAT_LITERAL = new IElementType("FLOAT_LITERAL", PhpLanguage.INSTANCE);
  IElementType STRING_LITERAL = new IElementType("STRING_LITERAL", PhpLanguage.INSTANCE);
  IElementType STRING_LITERAL_SINGLE_QUOTE = new IElementType("STRING_LITERAL_SINGLE_QUOTE", PhpLanguage.INSTANCE);
  IElementType LINE_COMMENT = new IElementType("LINE_COMMENT", PhpLanguage.INSTANCE);
  IElementType C_STYLE_COMMENT = new IElementType("C_STYLE_COMMENT", PhpLanguage.INSTANCE);
  IElementType chLPAREN = new IElementType("chLPAREN", PhpLanguage.INSTANCE);
  IElementType NAMESPACE_RESOLUTION = new IElementType("NAMESPACE_RESOLUTION", PhpLanguage.INSTANCE);
  TokenSet tsBRACES = TokenSet.create(chLBRACE, chRBRACE);
  TokenSet tsNUMBERS = TokenSet.create(INTEGER_LITERAL, FLOAT_LITERAL);
  TokenSet tsPHP_OPENING_TAGS = TokenSet.create(PHP_OPENING_TAG);
  TokenSet tsSTRINGS = TokenSet.create(STRING_LITERAL, STRING_LITERAL_SINGLE_QUOTE);
}
