package com.intellij.ide.licensing;

import com.intellij.account.callback.CallbackResult;

// A licence held on a remote host.
public interface RemoteRef extends CallbackResult {
}
