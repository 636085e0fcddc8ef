package com.intellij.ide.codewithme.ui;

import com.intellij.ide.dialog.CardContext;

import javax.swing.JPanel;

// The base of a licence dialog card panel: its card and the model it shows.
abstract class BasePanel<T> extends JPanel {
  protected final CardContext card;
  protected final T model;

  protected BasePanel(long key, CardContext card, T model) {
    this.card = card;
    this.model = model;
  }

  /**
   * The constructor does not call this, so the creator calls it once subclass fields are set.
   */
  abstract void initialize(long key);
}
