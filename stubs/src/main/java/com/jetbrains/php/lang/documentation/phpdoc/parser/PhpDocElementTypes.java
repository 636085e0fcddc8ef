// Stand-in for the host's PhpDocElementTypes: the holder of the PhpDoc element types.
package com.jetbrains.php.lang.documentation.phpdoc.parser;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.PhpDocCommentElementType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.PhpDocMethodTagElementType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.PhpDocParamTagElementType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.PhpDocTagElementType;

public interface PhpDocElementTypes {
  PhpDocCommentElementType DOC_COMMENT = new PhpDocCommentElementType("PhpDocComment");
  PhpDocTagElementType phpDocTag = new PhpDocTagElementType("PhpDocTag");
  PhpDocParamTagElementType phpDocParamTag = new PhpDocParamTagElementType("PhpDocParamTag");
  PhpDocMethodTagElementType phpDocMethodTag = new PhpDocMethodTagElementType("PhpDocMethodTag");
  IElementType phpDocAttributeList = new IElementType("phpDocAttributeList", PhpLanguage.INSTANCE);
  IElementType phpDocMethodType = new IElementType("phpDocMethodType", PhpLanguage.INSTANCE);
  IElementType phpDocType = new IElementType("phpDocType", PhpLanguage.INSTANCE);
  IElementType phpDocSpecialTag = new IElementType("phpDocSpecialTag", PhpLanguage.INSTANCE);
}
