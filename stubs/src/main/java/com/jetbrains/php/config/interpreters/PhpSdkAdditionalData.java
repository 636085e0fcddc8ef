// Stand-in for the host's PhpSdkAdditionalData: what an interpreter keeps beyond its path.
package com.jetbrains.php.config.interpreters;

public interface PhpSdkAdditionalData {
}
