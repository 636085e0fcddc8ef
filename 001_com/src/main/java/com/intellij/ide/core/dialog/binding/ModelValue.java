package com.intellij.ide.core.dialog.binding;

// A value of a licence dialog model.
public interface ModelValue {
}
