package com.intellij.ide.feature;

import com.intellij.ide.licensing.CallArgs;

// The settings an IDE settings card shows, for its product.
public interface PanelSettings extends CallArgs {
}
