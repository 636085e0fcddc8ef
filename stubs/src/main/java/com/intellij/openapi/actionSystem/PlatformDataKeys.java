// Stand-in for the host's PlatformDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ide.ExporterToTextFile;

/**
 * EDITOR and VIRTUAL_FILE_ARRAY read the same data as their CommonDataKeys namesakes.
 */
public class PlatformDataKeys extends PlatformCoreDataKeys {
  public static final DataKey<Editor> EDITOR = DataKey.create("editor");
  public static final DataKey<ToolWindow> TOOL_WINDOW = DataKey.create("TOOL_WINDOW");

  public static final DataKey<ExporterToTextFile> EXPORTER_TO_TEXT_FILE = DataKey.create("exporterToTextFile");
  public static final DataKey<com.intellij.ide.CopyProvider> COPY_PROVIDER = DataKey.create("copyProvider");
  public static final DataKey<com.intellij.ide.CutProvider> CUT_PROVIDER = DataKey.create("cutProvider");
  public static final DataKey<com.intellij.ide.PasteProvider> PASTE_PROVIDER = DataKey.create("pasteProvider");
  public static final DataKey<com.intellij.ide.DeleteProvider> DELETE_ELEMENT_PROVIDER = DataKey.create("deleteElementProvider");
  public static final DataKey<com.intellij.openapi.vfs.VirtualFile[]> VIRTUAL_FILE_ARRAY = CommonDataKeys.VIRTUAL_FILE_ARRAY;
}
