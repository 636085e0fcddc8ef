// Stand-in for the host's PhpTestCreateInfo: one kind of test a framework creates for a class.
package com.jetbrains.php.testFramework;

public abstract class PhpTestCreateInfo {
}
