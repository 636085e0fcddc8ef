package com.intellij.ide.codewithme.ui;

import com.intellij.ide.binding.ActionHandler;
import com.intellij.ide.binding.ContentCallback;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;

import javax.swing.JPanel;

// The base of a licence dialog card panel bound to its model: the model, the card it is shown on, the model keys of
// its notices and the layout choices of its banners.
abstract class ModelPanel<T extends ContentCallback> extends JPanel {
  static ActionHandler ERROR_NOTICE;
  static ActionHandler INFO_NOTICE;
  static ActionHandler DIALOG_CONTROLLER;

  protected final ContentCallback callback;
  protected final CardContext context;

  ModelPanel(ContentCallback callback, long key) {
    this.callback = callback;
    // The card is asked of the model once, here, and kept; later changes on the model's side are
    // not seen.
    this.context = callback.invokeForResult(key);
  }

  /**
   * Not called from the constructor, so subclass fields are ready when it runs.
   */
  abstract void initComponents(long key);

  /**
   * Defaults: order 0, no side insets, no wrapping, no overlap; subclasses override these to
   * change banner layout.
   */
  int getOrder(long key) {
    return 0;
  }

  int getSideInsets(long key) {
    return 0;
  }

  boolean shouldWrapNotice() {
    return false;
  }

  boolean isBannerOverlapping() {
    return false;
  }

  void configureBanner(InlineBanner banner, long key) {
  }

  /**
   * Returns a new empty panel on every call.
   */
  JBPanel<?> createFloatingPanel(long key) {
    return new JBPanel<>();
  }
}
