package com.intellij.ide.licensing;

import com.intellij.account.callback.CallbackResult;

// A licence held by the user.
public interface LicensedAsset extends CallbackResult {
}
