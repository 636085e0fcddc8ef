// Stand-in for the host's EditorFactoryAdapter.
package com.intellij.openapi.editor.event;

public abstract class EditorFactoryAdapter implements EditorFactoryListener {
}
