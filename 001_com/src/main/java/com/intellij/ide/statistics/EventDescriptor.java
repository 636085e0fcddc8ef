package com.intellij.ide.statistics;

// Describes a usage event of the licence dialog.
public interface EventDescriptor {
}
