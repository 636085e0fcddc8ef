package com.intellij.ide.licensing;

// What the user answered in a licence report dialog.
public interface FeedbackResult {
}
