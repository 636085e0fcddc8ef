/*
 * Stores, per project, the last file extensions chosen for a new PHP file and for a new PHP class,
 * both starting as "php". The component is its own state: getState hands the instance itself to
 * serialization into php.xml, and loadState copies the stored public fields back into it.
 */
package com.jetbrains.php.templates;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.util.xmlb.XmlSerializerUtil;

/**
 * The choices the New PHP File dialog remembers (project level).
 */
@State(name = "PhpTemplatesSettings", storages = @Storage("php.xml"))
public class PhpTemplatesSettings implements PersistentStateComponent<PhpTemplatesSettings> {
  public String NEW_PHP_FILE_LAST_EXTENSION = "php";
  public String NEW_PHP_CLASS_LAST_EXTENSION = "php";

  public static PhpTemplatesSettings getInstance(Project project) {
    return project.getService(PhpTemplatesSettings.class);
  }

  @Override
  public PhpTemplatesSettings getState() {
    return this;
  }

  @Override
  public void loadState(PhpTemplatesSettings state) {
    XmlSerializerUtil.copyBean(state, this);
  }
}
