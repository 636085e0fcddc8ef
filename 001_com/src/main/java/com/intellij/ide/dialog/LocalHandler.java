package com.intellij.ide.dialog;

// Serves the licence dialog in this process.
public class LocalHandler {
}
