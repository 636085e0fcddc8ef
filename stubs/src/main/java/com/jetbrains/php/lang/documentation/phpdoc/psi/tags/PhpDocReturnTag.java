// Stand-in for the host's PhpDocReturnTag.
package com.jetbrains.php.lang.documentation.phpdoc.psi.tags;

public interface PhpDocReturnTag extends PhpDocTag {
}
