package com.intellij.ide.licensing;

// One way a licence is obtained (a handler the client proxy can switch to).
public interface ConfigElement<T> {
}
