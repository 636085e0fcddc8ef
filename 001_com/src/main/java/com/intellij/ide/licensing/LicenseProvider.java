package com.intellij.ide.licensing;

// Provides the licence of a product.
public interface LicenseProvider {
}
