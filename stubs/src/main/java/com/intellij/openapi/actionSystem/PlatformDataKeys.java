// Stand-in for the host's PlatformDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.ExporterToTextFile;

public class PlatformDataKeys extends CommonDataKeys {
  public static final DataKey<ExporterToTextFile> EXPORTER_TO_TEXT_FILE = DataKey.create("exporterToTextFile");
}
