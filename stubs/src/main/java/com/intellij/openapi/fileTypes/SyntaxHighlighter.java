// Stand-in for the host's SyntaxHighlighter.
package com.intellij.openapi.fileTypes;

public interface SyntaxHighlighter {
}
