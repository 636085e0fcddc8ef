package com.intellij.ide.binding;

// A licence dialog card forwarded to another process.
public interface ProxyContext {
}
