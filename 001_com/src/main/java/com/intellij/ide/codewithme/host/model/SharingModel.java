package com.intellij.ide.codewithme.host.model;

import java.util.concurrent.CompletionStage;

// The model of the host's sharing card: its values, and the invitation its button sends.
public interface SharingModel extends ModelBase {
  CompletionStage invite();
}
