package com.intellij.ide.feature;

import com.intellij.ide.licensing.ActionContext;

// The host of an IDE settings card: the licensing context it runs in.
public interface PanelHost extends ActionContext {
}
