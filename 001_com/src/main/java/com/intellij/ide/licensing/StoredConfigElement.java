package com.intellij.ide.licensing;

// A licence handler whose licence is stored on this machine.
public interface StoredConfigElement<T> extends ConfigElement<T> {
}
