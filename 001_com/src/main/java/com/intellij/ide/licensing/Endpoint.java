package com.intellij.ide.licensing;

// Where licence requests go.
public interface Endpoint {
}
