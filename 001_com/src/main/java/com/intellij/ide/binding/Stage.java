package com.intellij.ide.binding;

// A stage of the trial survey.
public interface Stage {
}
