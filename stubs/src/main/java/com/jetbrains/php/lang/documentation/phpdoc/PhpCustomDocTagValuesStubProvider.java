// Stand-in for the host's PhpCustomDocTagValuesStubProvider.
package com.jetbrains.php.lang.documentation.phpdoc;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhpCustomDocTagValuesStubProvider {
  ExtensionPointName<PhpCustomDocTagValuesStubProvider> EP_NAME = ExtensionPointName.create("com.jetbrains.php.customDocTagValuesStubProvider");

  @Nullable String getCustomValueToSaveIntoStubs(@NotNull PhpDocTag tag);
}
