package com.intellij.ide.licensing;

// A call the JSON dispatcher makes for what it reads.
public interface Invocation {
}
