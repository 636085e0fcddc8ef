package com.intellij.ide.core.dialog.binding;

import com.intellij.ide.dialog.CardContext;

// The base of a licence dialog card's model: the card it backs.
public abstract class ModelProxy {
  private final CardContext backend;

  protected ModelProxy(long key, CardContext backend) {
    this.backend = backend;
  }
}
