// Stand-in for the host's Presentation: its listeners hear each change of text, description, icon, enabled and visible.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

/**
 * Holds an action's text, description, icon and enabled and visible flags; copyFrom and clone
 * change fields without notifying listeners.
 */
public final class Presentation implements Cloneable {
  private String myText;
  private String myDescription;
  private Icon myIcon;
  private boolean myEnabled = true;

  public Presentation(String text, String description, Icon icon) {
    myText = text;
    myDescription = description;
    myIcon = icon;
  }

  public String getText() {
    return myText;
  }

  public String getDescription() {
    return myDescription;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  public void setEnabled(boolean enabled) {
    Object old = myEnabled;
    myEnabled = enabled;
    myChangeSupport.firePropertyChange("enabled", old, enabled);
  }

  public void copyFrom(Presentation other) {
    myText = other.myText;
    myDescription = other.myDescription;
    myIcon = other.myIcon;
    myEnabled = other.myEnabled;
    myVisible = other.myVisible;
  }

  @Override
  public Presentation clone() {
    try {
      return (Presentation)super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  private boolean myVisible = true;
  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myClientProperties = new java.util.concurrent.ConcurrentHashMap<>();
  private final java.beans.PropertyChangeSupport myChangeSupport = new java.beans.PropertyChangeSupport(this);

  public boolean isVisible() {
    return myVisible;
  }

  public void setVisible(boolean visible) {
    Object old = myVisible;
    myVisible = visible;
    myChangeSupport.firePropertyChange("visible", old, visible);
  }

  public void setEnabledAndVisible(boolean enabled) {
    setEnabled(enabled);
    setVisible(enabled);
  }

  /**
   * Nothing here stores client properties, so this gives null.
   */
  public <T> T getClientProperty(com.intellij.openapi.util.Key<T> key) {
    @SuppressWarnings("unchecked") T value = (T)myClientProperties.get(key);
    return value;
  }

  public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    myChangeSupport.addPropertyChangeListener(listener);
  }

  public void setText(String text) {
    Object old = myText;
    myText = text;
    myChangeSupport.firePropertyChange("text", old, text);
  }

  public void setDescription(String description) {
    Object old = myDescription;
    myDescription = description;
    myChangeSupport.firePropertyChange("description", old, description);
  }

  public void setIcon(Icon icon) {
    Object old = myIcon;
    myIcon = icon;
    myChangeSupport.firePropertyChange("icon", old, icon);
  }

  /**
   * The hovered icon is not kept here.
   */
  public void setHoveredIcon(Icon icon) {
  }
}
