// Stand-in for the host's ConfigurableProjectProvider: the project a page belongs to.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.project.Project;

public interface ConfigurableProjectProvider {
  Project getProject();
}
