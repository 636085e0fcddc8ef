// Stand-in for the host's LookupManager: no lookup is open in the stand-in host.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.editor.Editor;
import org.jetbrains.annotations.Nullable;

public abstract class LookupManager {
  public static @Nullable Lookup getActiveLookup(@Nullable Editor editor) {
    // Always null here; the platform returns the editor's open lookup.
    return null;
  }
}
