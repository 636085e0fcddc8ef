// Stand-in for the host's PhpDocGroupTag.
package com.jetbrains.php.lang.documentation.phpdoc.psi.tags;

public interface PhpDocGroupTag extends PhpDocTag {
}
