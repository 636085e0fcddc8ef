package com.intellij.account.callback;

// What a licence or account request hands back.
public interface CallbackResult {
}
