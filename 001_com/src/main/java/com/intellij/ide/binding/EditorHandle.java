package com.intellij.ide.binding;

// The model of a licence dialog card with an editor.
public interface EditorHandle extends ContentCallback {
}
