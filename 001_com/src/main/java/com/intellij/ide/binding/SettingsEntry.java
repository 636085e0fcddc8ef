package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;

// A step of the trial survey, run when chosen.
public interface SettingsEntry {
  /**
   * Descriptor calls its supplier on each perform, so each call yields a fresh stage.
   */
  CompletionStage perform();
}
