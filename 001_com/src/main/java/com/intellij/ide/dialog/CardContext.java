package com.intellij.ide.dialog;

// The card of the licence dialog a model or panel belongs to.
public interface CardContext {
}
