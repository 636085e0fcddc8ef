// Stand-in for the host's PhpRemoteSdkTypeData: settings particular to one kind of remote interpreter.
package com.jetbrains.php.remote.interpreter;

public interface PhpRemoteSdkTypeData {
}
