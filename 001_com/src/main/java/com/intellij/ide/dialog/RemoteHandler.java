package com.intellij.ide.dialog;

// Serves the licence dialog for a remote client.
public class RemoteHandler {
}
