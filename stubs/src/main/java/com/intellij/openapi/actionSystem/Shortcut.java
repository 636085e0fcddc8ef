// Stand-in for the host's Shortcut.
package com.intellij.openapi.actionSystem;

public abstract class Shortcut {
}
