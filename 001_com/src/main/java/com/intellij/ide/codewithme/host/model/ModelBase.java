package com.intellij.ide.codewithme.host.model;

import com.intellij.ide.binding.ContentCallback;

// The base of the models of the host's session cards.
public interface ModelBase extends ContentCallback {
}
