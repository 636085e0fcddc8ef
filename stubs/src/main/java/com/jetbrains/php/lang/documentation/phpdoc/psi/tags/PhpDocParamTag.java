// Stand-in for the host's PhpDocParamTag.
package com.jetbrains.php.lang.documentation.phpdoc.psi.tags;

import org.jetbrains.annotations.Nullable;

public interface PhpDocParamTag extends PhpDocTag {
  @Nullable String getVarName();
}
