// Stand-in for the host's PhpTestFrameworkBaseConfigurableForm.
package com.jetbrains.php.testFramework.ui;

public class PhpTestFrameworkBaseConfigurableForm<T> {
}
