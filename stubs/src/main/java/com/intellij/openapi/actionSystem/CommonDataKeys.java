// Stand-in for the host's CommonDataKeys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class CommonDataKeys {
  public static final DataKey<Project> PROJECT = DataKey.create("project");
}
