package com.intellij.ide.binding;

// The trial a survey step is about.
public interface TrialHandle {
}
