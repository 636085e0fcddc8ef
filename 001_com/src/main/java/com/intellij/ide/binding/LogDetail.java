package com.intellij.ide.binding;

// A detail added to a logged trial survey event.
public interface LogDetail {
}
