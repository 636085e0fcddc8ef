package com.intellij.ide.binding;

// What is known of a stage of the trial survey.
public interface StageInfo {
}
