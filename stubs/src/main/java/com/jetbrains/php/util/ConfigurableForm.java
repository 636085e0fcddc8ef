// Stand-in for the host's ConfigurableForm: one part of a settings page.
package com.jetbrains.php.util;

import javax.swing.JComponent;

public interface ConfigurableForm {
  JComponent getComponent();

  boolean isModified();

  void apply();

  void reset();
}
