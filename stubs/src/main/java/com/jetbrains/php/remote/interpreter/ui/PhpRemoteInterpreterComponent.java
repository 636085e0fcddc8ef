// Stand-in for the host's PhpRemoteInterpreterComponent.
package com.jetbrains.php.remote.interpreter.ui;

public interface PhpRemoteInterpreterComponent {
}
