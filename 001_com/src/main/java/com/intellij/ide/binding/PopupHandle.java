package com.intellij.ide.binding;

// A licence dialog card shown as a popup.
public interface PopupHandle {
}
