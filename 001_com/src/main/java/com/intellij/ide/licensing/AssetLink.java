package com.intellij.ide.licensing;

import com.intellij.account.callback.CallbackResult;

// A licence obtained through a link to the account.
public interface AssetLink extends CallbackResult {
}
