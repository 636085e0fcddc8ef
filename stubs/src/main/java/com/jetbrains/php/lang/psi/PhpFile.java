// Stand-in for the PHP plug-in's PhpFile: the tree of a PHP file.
package com.jetbrains.php.lang.psi;

import com.intellij.psi.PsiFile;

public interface PhpFile extends PsiFile {
}
