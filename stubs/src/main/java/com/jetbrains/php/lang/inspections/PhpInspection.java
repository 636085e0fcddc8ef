// Stand-in for the host's PhpInspection: the base of the PHP inspections.
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.LocalInspectionTool;

public abstract class PhpInspection extends LocalInspectionTool {
  public static final String[] GROUP_PATH_GENERAL = {"PHP", "General"};

  public static final String[] GROUP_PATH_TYPE_COMPATIBILITY = {"PHP", "Type compatibility"};
}
