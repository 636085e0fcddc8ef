package com.intellij.ide.licensing;

// A licence handler whose settings the user can edit.
public interface EditableHandler {
}
