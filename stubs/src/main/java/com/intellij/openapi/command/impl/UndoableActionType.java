// Stand-in for the host's UndoableActionType.
package com.intellij.openapi.command.impl;

public enum UndoableActionType {
}
