package com.intellij.ide.Z.p.Z;

import com.intellij.ide.binding.ContentCallback;

// The model of a card's option list: the options, which are selected, and whether all are shown.
public interface R extends ContentCallback {
}
