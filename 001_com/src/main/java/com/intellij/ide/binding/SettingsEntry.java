package com.intellij.ide.binding;

// A step of the trial survey, run when chosen.
public interface SettingsEntry {
}
