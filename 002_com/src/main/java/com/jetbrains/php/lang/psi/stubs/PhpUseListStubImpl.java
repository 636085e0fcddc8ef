/*
 * Stub for a PHP use list that holds no data of its own, only its parent link, and is always bound
 * to the USE_LIST element type.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.elements.PhpUseList;

import org.jetbrains.annotations.Nullable;

public class PhpUseListStubImpl extends StubBase<PhpUseList> implements PhpUseListStub {
  protected PhpUseListStubImpl(@Nullable StubElement parent) {
    super(parent, PhpStubElementTypes.USE_LIST);
  }
}
