package com.intellij.ide.licensing;

// A licence handler whose licence is managed for several users.
public interface ManagedConfigElement<T> extends ConfigElement<T> {
}
