package com.intellij.ide.binding;

// A licence dialog card for sharing settings.
public interface SharingSettings {
}
