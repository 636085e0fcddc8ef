/*
 * Single-method callback contract that receives a debug connection of type C.
 */
package com.jetbrains.php.debug.connection;

import org.jetbrains.annotations.NotNull;

/**
 * @see com.jetbrains.php.debug.connection.PhpDebugConnection
 */

public interface PhpDebugConnectionHandler<C extends PhpDebugConnection> {
  void handle(@NotNull C connection);
}
