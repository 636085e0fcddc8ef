package com.intellij.ide.licensing;

// The product whose licence a request or message is about.
public interface CallArgs {
}
