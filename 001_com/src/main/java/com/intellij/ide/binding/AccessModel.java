package com.intellij.ide.binding;

// A licence dialog card for access settings.
public interface AccessModel {
}
