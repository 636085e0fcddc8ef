package com.intellij.ide.codewithme.sharing.model;

// The settings a sharing card shows and edits.
public interface SettingsModel {
}
