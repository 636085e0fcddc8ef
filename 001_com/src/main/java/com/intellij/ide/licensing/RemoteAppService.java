package com.intellij.ide.licensing;

// The licence service of the remote host a thin client is connected to.
public interface RemoteAppService {
}
