// Stand-in for the host's PhpFileSyntaxHighlighter.
package com.jetbrains.php.lang.highlighter;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;

public class PhpFileSyntaxHighlighter implements SyntaxHighlighter {
}
