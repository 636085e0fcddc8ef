package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

// A trial survey step given by its id, its text id and what it runs.
public class Descriptor implements SettingsEntry {
  private final Supplier<CompletionStage<Void>> resolver;
  private final String id;
  private final String stringId;

  /**
   * The resolver is stored as given and called only when perform runs.
   */
  public Descriptor(Supplier<CompletionStage<Void>> resolver, String id, String stringId) {
    this.resolver = resolver;
    this.id = id;
    this.stringId = stringId;
  }

  @Override
  public CompletionStage perform() {
    return resolver.get();
  }
}
