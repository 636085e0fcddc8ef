package com.intellij.ide.binding;

// The state of a licence dialog card controller.
public interface ControllerState {
}
