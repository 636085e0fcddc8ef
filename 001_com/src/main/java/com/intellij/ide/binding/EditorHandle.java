package com.intellij.ide.binding;

// A licence dialog card with an editor.
public interface EditorHandle {
}
