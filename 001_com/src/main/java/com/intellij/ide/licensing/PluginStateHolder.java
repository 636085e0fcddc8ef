package com.intellij.ide.licensing;

// A state of a licence manager, compared by identity.
public final class PluginStateHolder {
}
