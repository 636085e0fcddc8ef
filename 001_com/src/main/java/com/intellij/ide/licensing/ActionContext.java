package com.intellij.ide.licensing;

// The licensing context a request runs in.
public interface ActionContext {
}
