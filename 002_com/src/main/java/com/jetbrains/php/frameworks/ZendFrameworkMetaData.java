/*
 * A per-project service fetched through getInstance. Its one boolean starts false, Java's default
 * for a field, and the setter and getter write and read it with no checks or notifications.
 */
package com.jetbrains.php.frameworks;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * Project switch of the Zend Framework support; off until turned on.
 */
public class ZendFrameworkMetaData {
  private boolean myZendFrameworkEnabled;

  public static ZendFrameworkMetaData getInstance(@NotNull Project project) {
    return project.getService(ZendFrameworkMetaData.class);
  }

  public boolean isZendFrameworkEnabled() {
    return myZendFrameworkEnabled;
  }

  public void setZendFrameworkEnabled(boolean enabled) {
    myZendFrameworkEnabled = enabled;
  }
}
