package com.intellij.ide.binding;

// A binding of model values, ended when it is dropped.
public interface RemoteFuture {
}
