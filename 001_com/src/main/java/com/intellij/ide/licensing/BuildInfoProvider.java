package com.intellij.ide.licensing;

// Tells the licence handlers about the running build.
public interface BuildInfoProvider {
}
