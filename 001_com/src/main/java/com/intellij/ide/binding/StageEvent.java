package com.intellij.ide.binding;

// An event of a stage of the trial survey.
public interface StageEvent {
}
