// Stand-in for the host's ToolWindowManager.
package com.intellij.openapi.wm;

public abstract class ToolWindowManager {
}
