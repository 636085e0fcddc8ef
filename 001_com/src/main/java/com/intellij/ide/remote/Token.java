package com.intellij.ide.remote;

// A token a licence dialog session is attached with.
public interface Token {
}
