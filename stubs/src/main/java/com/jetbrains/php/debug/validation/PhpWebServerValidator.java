// Stand-in for the host's PhpWebServerValidator: the class whose resources hold the PHP helper scripts.
package com.jetbrains.php.debug.validation;

public class PhpWebServerValidator {
}
