package com.intellij.platform.split.connection.Z.U;

/** An opened connection, made by a connection factory. */
public interface I {
}
