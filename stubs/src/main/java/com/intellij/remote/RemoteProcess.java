// Stand-in for the host's RemoteProcess.
package com.intellij.remote;

public abstract class RemoteProcess extends Process {
}
