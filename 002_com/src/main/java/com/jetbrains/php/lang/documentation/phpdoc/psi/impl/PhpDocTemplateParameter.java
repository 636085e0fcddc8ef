package com.jetbrains.php.lang.documentation.phpdoc.psi.impl;

import com.jetbrains.php.lang.psi.elements.PhpNamedElement;

/**
 * A template parameter a PhpDoc comment declares, such as {@code T} in {@code @template T}.
 */
public interface PhpDocTemplateParameter extends PhpNamedElement {
}
