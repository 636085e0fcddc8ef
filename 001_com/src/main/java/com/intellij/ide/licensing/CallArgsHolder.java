package com.intellij.ide.licensing;

// Holds the product a licence entry is for.
public interface CallArgsHolder {
}
