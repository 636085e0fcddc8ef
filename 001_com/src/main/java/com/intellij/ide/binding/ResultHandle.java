package com.intellij.ide.binding;

// A licence dialog card showing a result.
public interface ResultHandle {
}
