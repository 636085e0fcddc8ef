// Stand-in for the host's EditorHighlighter.
package com.intellij.openapi.editor.highlighter;

public interface EditorHighlighter {
}
