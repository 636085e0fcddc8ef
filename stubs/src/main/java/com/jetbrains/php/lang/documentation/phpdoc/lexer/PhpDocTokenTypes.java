// Stand-in for the host's PhpDocTokenTypes.
package com.jetbrains.php.lang.documentation.phpdoc.lexer;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;

public interface PhpDocTokenTypes {
  IElementType DOC_IDENTIFIER = new IElementType("DOC_IDENTIFIER", PhpLanguage.INSTANCE);
  IElementType DOC_TEXT = new IElementType("DOC_TEXT", PhpLanguage.INSTANCE);
  IElementType DOC_VARIABLE = new IElementType("DOC_VARIABLE", PhpLanguage.INSTANCE);
  IElementType DOC_LEADING_ASTERISK = new IElementType("DOC_LEADING_ASTERISK", PhpLanguage.INSTANCE);
  IElementType DOC_PIPE = new IElementType("DOC_PIPE", PhpLanguage.INSTANCE);
  IElementType DOC_LPAREN = new IElementType("DOC_LPAREN", PhpLanguage.INSTANCE);
  IElementType DOC_COMMENT_START = new IElementType("DOC_COMMENT_START", PhpLanguage.INSTANCE);
  IElementType DOC_COMMENT_END = new IElementType("DOC_COMMENT_END", PhpLanguage.INSTANCE);
  IElementType DOC_TAG_NAME = new IElementType("DOC_TAG_NAME", PhpLanguage.INSTANCE);
}
