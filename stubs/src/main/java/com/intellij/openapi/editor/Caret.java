// Stand-in for the host's Caret.
package com.intellij.openapi.editor;

public interface Caret {
}
