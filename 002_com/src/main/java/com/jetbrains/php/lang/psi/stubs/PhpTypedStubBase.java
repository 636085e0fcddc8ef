/*
 * Base stub that keeps a PHP type given at construction and hands it out through getType.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

public abstract class PhpTypedStubBase<T extends PhpTypedElement> extends StubBase<T> implements PhpTypedStub<T> {
    private final PhpType type;

    protected PhpTypedStubBase(StubElement parent, IStubElementType elementType, final PhpType type) {
        super(parent, elementType);
        this.type = type;
    }

    @Override
    public PhpType getType() {
        // A null type is returned as null; any other is passed through createImmutableType on each
        // call.
        return type == null ? null : type.createImmutableType();
    }
}
