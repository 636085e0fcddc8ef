// Stand-in for the host's PlatformDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ide.ExporterToTextFile;

public class PlatformDataKeys extends CommonDataKeys {
  public static final DataKey<Editor> EDITOR = DataKey.create("editor");
  public static final DataKey<ToolWindow> TOOL_WINDOW = DataKey.create("TOOL_WINDOW");

  public static final DataKey<ExporterToTextFile> EXPORTER_TO_TEXT_FILE = DataKey.create("exporterToTextFile");
}
