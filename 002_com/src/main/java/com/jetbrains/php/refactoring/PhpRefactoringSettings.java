/*
 * Application-wide service whose two public boolean fields are persisted to php.xml; both default
 * to true. getState returns the object itself, and loadState copies the loaded bean's fields into
 * this instance. References taken from getInstance therefore stay current after loading.
 */
package com.jetbrains.php.refactoring;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.util.xmlb.XmlSerializerUtil;

/**
 * The PHP refactorings' remembered choices (application level).
 */
@State(name = "PhpRefactoringSettings", storages = @Storage("php.xml"))
public class PhpRefactoringSettings implements PersistentStateComponent<PhpRefactoringSettings> {
  public boolean RENAME_CONTAINING_FILE = true;
  public boolean EXTRACT_METHOD_GENERATE_PHPDOC = true;

  public static PhpRefactoringSettings getInstance() {
    return ApplicationManager.getApplication().getService(PhpRefactoringSettings.class);
  }

  @Override
  public PhpRefactoringSettings getState() {
    return this;
  }

  @Override
  public void loadState(PhpRefactoringSettings state) {
    XmlSerializerUtil.copyBean(state, this);
  }
}
