// Stand-in for the host's VirtualFileSystem.
package com.intellij.openapi.vfs;

public abstract class VirtualFileSystem {
}
