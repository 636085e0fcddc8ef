package com.intellij.ide.accessibility;

// The configuration the licence dialog cards read and change.
public interface ConfigModel {
}
