// Stand-in for the host's ActionManager.
package com.intellij.openapi.actionSystem;

public abstract class ActionManager {
}
