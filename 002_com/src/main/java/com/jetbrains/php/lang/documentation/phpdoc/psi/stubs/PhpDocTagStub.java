/*
 * Stub of one PhpDoc tag, giving its name, an optional value, and a type through PhpTypedStub.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.stubs.PhpTypedStub;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PhpDocTagStub extends PhpTypedStub<PhpDocTag> {
  @NotNull
  String getName();

  /**
   * May be null, unlike the name.
   */
  @Nullable
  String getValue();
}
