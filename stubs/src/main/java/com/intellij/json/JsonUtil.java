// Stand-in for the host's JsonUtil.
package com.intellij.json;

import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonObject;
import org.jetbrains.annotations.Nullable;

public final class JsonUtil {
  public static @Nullable JsonObject getTopLevelObject(@Nullable JsonFile jsonFile) {
    return jsonFile != null && jsonFile.getTopLevelValue() instanceof JsonObject object ? object : null;
  }
}
