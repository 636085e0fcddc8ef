// Stand-in for the host's OpenSourceUtil: goes to each navigatable the context holds.
package com.intellij.util;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.pom.Navigatable;

public final class OpenSourceUtil {
  private OpenSourceUtil() {
  }

  public static void openSourcesFrom(DataContext context, boolean requestFocus) {
    Navigatable[] navigatables = CommonDataKeys.NAVIGATABLE_ARRAY.getData(context);
    if (navigatables == null) return;
    for (Navigatable navigatable : navigatables) navigatable.navigate(requestFocus);
  }
}
