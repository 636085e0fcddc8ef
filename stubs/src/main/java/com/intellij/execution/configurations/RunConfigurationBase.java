// Stand-in for the host's RunConfigurationBase: the common base of stored run configurations.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

public abstract class RunConfigurationBase<T> extends UserDataHolderBase {
  public abstract Project getProject();
}
