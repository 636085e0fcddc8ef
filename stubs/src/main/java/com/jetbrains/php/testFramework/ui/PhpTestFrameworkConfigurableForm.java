// Stand-in for the host's PhpTestFrameworkConfigurableForm.
package com.jetbrains.php.testFramework.ui;

public interface PhpTestFrameworkConfigurableForm {
}
