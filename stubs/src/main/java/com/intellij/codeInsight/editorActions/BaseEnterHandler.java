// Stand-in for the host's BaseEnterHandler: the handler of the Enter action.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.actionSystem.EditorWriteActionHandler;

public abstract class BaseEnterHandler extends EditorWriteActionHandler {
}
