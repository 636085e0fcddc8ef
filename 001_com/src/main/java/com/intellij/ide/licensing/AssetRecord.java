package com.intellij.ide.licensing;

// A licence record obtained for a product.
public interface AssetRecord extends com.intellij.account.callback.CallbackResult {
}
