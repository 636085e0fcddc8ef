package com.intellij.ide.licensing;

// A licence entry a session found for a product.
public interface EntryResult {
}
