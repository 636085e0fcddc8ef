// Stand-in for the host's ActionUpdateThread.
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread { BGT, EDT }
