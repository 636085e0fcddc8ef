// Stand-in for the host's PhpDocType.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.jetbrains.php.lang.psi.elements.PhpReference;

public interface PhpDocType extends PhpDocRef, PhpReference {
}
