package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;

// The subscription tips card as the dialog drives it.
public interface TipsHost {
  CompletionStage<Void> loadTips();

  void applySetting(String key, long seed, boolean enabled);

  boolean hasSetting(long stamp, String key);

  boolean isSubscribed(long stamp);
}
