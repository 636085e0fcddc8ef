// Stand-in for the host's EditorImpl: the editor class of the host.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Editor;

public abstract class EditorImpl implements Editor {
}
