// Stand-in for the host's PhpRunConfiguration: a PHP run configuration with its settings and copyable user data.
package com.jetbrains.php.run;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.Key;
import com.intellij.util.xmlb.XmlSerializer;
import org.jdom.Element;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PhpRunConfiguration<T> extends com.intellij.execution.configurations.RunConfigurationBase<T> {
  private final Map<Key<?>, Object> myCopyableUserData = new ConcurrentHashMap<>();
  private Project myProject;
  private String myName;
  private T mySettings;

  protected PhpRunConfiguration() {
  }

  protected PhpRunConfiguration(Project project, ConfigurationFactory factory, String name) {
    myProject = project;
    myName = name;
  }

  /** A configuration's own settings bean; one that declares none has none. */
  protected T createSettings() {
    return null;
  }

  public T getSettings() {
    if (mySettings == null) mySettings = createSettings();
    return mySettings;
  }

  protected void setSettings(T settings) {
    mySettings = settings;
  }

  public Project getProject() {
    return myProject;
  }

  public String getName() {
    return myName;
  }

  @SuppressWarnings("unchecked")
  public void readExternal(Element element) throws InvalidDataException {
    mySettings = (T)XmlSerializer.deserialize(element, getSettings().getClass());
  }

  @SuppressWarnings("unchecked")
  public <V> V getCopyableUserData(Key<V> key) {
    return (V)myCopyableUserData.get(key);
  }

  public <V> void putCopyableUserData(Key<V> key, V value) {
    if (value == null) myCopyableUserData.remove(key);
    else myCopyableUserData.put(key, value);
  }
}
