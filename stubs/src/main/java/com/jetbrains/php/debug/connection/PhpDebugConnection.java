// Stand-in for the host's PhpDebugConnection: one connection from a PHP debugger.
package com.jetbrains.php.debug.connection;

public interface PhpDebugConnection {
  void startDetach();
}
