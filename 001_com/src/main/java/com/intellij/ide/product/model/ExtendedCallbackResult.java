package com.intellij.ide.product.model;

import com.intellij.account.callback.CallbackResult;

// A licence request's result that carries more than the plain one (the plug-in list labels it otherwise).
public interface ExtendedCallbackResult extends CallbackResult {
}
