package com.intellij.ide.binding;

// A session an access setting applies to.
public interface SessionEntry {
}
