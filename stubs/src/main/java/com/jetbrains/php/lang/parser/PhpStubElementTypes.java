// Stand-in for the host's PhpStubElementTypes: the holder of the PHP stub element types.
package com.jetbrains.php.lang.parser;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.PhpLanguage;
import com.jetbrains.php.lang.psi.stubs.PhpMethodElementType;
import com.jetbrains.php.lang.psi.stubs.PhpParameterElementType;
import com.jetbrains.php.lang.psi.stubs.PhpUseListElementType;
import com.jetbrains.php.lang.psi.stubs.PhpVariableElementType;

public interface PhpStubElementTypes {
  PhpFileElementType FILE = new PhpFileElementType();
  /**
   * Here CLASS and FUNCTION are plain element types, unlike the host, where both are stub element
   * types with classes of their own.
   */
  IElementType CLASS = new IElementType("Class", PhpLanguage.INSTANCE);
  IElementType FUNCTION = new IElementType("Function", PhpLanguage.INSTANCE);
  PhpMethodElementType CLASS_METHOD = new PhpMethodElementType("Class method");
  PhpParameterElementType PARAMETER = new PhpParameterElementType("Parameter");
  PhpVariableElementType VARIABLE = new PhpVariableElementType("Variable");
  PhpUseListElementType USE_LIST = new PhpUseListElementType("Use list");

  final class PhpFileElementType extends com.intellij.psi.tree.IFileElementType {
    private PhpFileElementType() {
      super("FILE", PhpLanguage.INSTANCE);
    }

    public int getPhpStubVersion() {
      return 1;
    }
  }
}
