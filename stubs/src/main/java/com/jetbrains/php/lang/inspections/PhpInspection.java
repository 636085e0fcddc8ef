// Stand-in for the host's PhpInspection.
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

public abstract class PhpInspection extends LocalInspectionTool {
  public static final String[] GROUP_PATH_GENERAL = {"PHP", "General"};
}
