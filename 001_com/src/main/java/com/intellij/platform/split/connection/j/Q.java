package com.intellij.platform.split.connection.j;

/** A state of the connection's transport. */
public interface Q {
}
