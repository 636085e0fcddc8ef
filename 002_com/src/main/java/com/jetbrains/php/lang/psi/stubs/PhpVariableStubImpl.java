/*
 * Holds a variable stub's inferred assigned type and nested lists of file path descriptors,
 * alongside the name, type and flags kept by the base class. Both are set once in the constructor
 * and are then only read, by the element type's `serialize` method and by callers through the
 * getters.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.Variable;
import com.jetbrains.php.lang.psi.elements.impl.PhpFilePathUtils;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhpVariableStubImpl extends PhpNamedStubBase<Variable> implements PhpVariableStub, PhpFilePathHolderStub {
  private final PhpType myInferredAssignedType;
  /**
   * One entry is added per evaluated write, as returned by `PhpFilePathUtils.evaluateLocally`; the
   * list is empty for variables that are not first writes.
   */
  private final List<List<PhpFilePathUtils.PhpFilePathDescriptor>> myFilePaths;

  public PhpVariableStubImpl(final StubElement parent,
                             final @NotNull IStubElementType elementType,
                             final StringRef name,
                             final PhpType type,
                             final PhpType inferredAssignedType,
                             final short flags,
                             List<List<PhpFilePathUtils.PhpFilePathDescriptor>> filePaths) {
    super(parent, elementType, name, type, flags, null);
    myInferredAssignedType = inferredAssignedType;
    myFilePaths = filePaths;
  }

  public PhpType getInferredAssignedType() {
    return myInferredAssignedType;
  }

  @Override
  public List<List<PhpFilePathUtils.PhpFilePathDescriptor>> getFilePaths() { return myFilePaths; }
}
