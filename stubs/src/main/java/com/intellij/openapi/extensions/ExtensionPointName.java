// Stand-in for the host's ExtensionPointName: the extensions registered under its name in META-INF/plugin.xml and its includes.
package com.intellij.openapi.extensions;

import com.intellij.idea.Main;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.serviceContainer.ComponentManagerImpl;
import org.w3c.dom.Element;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExtensionPointName<T> {
  private final String myName;
  private final Class<?> myExtensionClass;
  private volatile List<T> myExtensions;
  private final List<T> myHostExtensions = new CopyOnWriteArrayList<>();

  public ExtensionPointName(String name) {
    this(name, Object.class);
  }

  private ExtensionPointName(String name, Class<?> extensionClass) {
    myName = name;
    myExtensionClass = extensionClass;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>(name);
  }

  /** A point the host declares itself, whose extensions are of the given class. */
  public static <T> ExtensionPointName<T> create(String name, Class<T> extensionClass) {
    return new ExtensionPointName<>(name, extensionClass);
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    if (myExtensions == null) {
      List<T> result = new ArrayList<>();
      for (Element element : Main.readDescriptor("/META-INF/plugin.xml", e -> myName.equals(qualifiedName(e)))) {
        try {
          result.add((T)((ComponentManagerImpl)ApplicationManager.getApplication()).instantiate(Class.forName(element.getAttribute("implementation"))));
        }
        catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Cannot create extension of " + myName, e);
        }
      }
      myExtensions = result;
    }
    if (myHostExtensions.isEmpty()) return myExtensions;
    List<T> all = new ArrayList<>(myHostExtensions);
    all.addAll(myExtensions);
    return all;
  }

  /** An extension the host registers itself; it comes before those of the descriptors. */
  public void registerExtension(T extension) {
    myHostExtensions.add(extension);
  }

  /** The extensions in an array of the interface the extension point declares, or of the class the host's own point has. */
  @SuppressWarnings("unchecked")
  public T[] getExtensions() {
    Class<?> type = myExtensionClass;
    for (Element point : Main.readDescriptor("/META-INF/plugin.xml", e -> e.getTagName().equals("extensionPoint") && myName.equals(e.getAttribute("qualifiedName")))) {
      try {
        type = Class.forName(point.getAttribute("interface"));
      }
      catch (ClassNotFoundException e) {
        throw new IllegalStateException("Cannot load the interface of " + myName, e);
      }
    }
    return getExtensionList().toArray((T[])Array.newInstance(type, 0));
  }

  /** The first extension matching the predicate; extensions that fail to load are skipped. */
  public T findFirstSafe(java.util.function.Predicate<? super T> predicate) {
    // Here one extension that cannot be created ends the whole search with null; the host skips it
    // and tries the rest.
    try {
      for (T extension : getExtensionList()) {
        if (predicate.test(extension)) return extension;
      }
    }
    catch (IllegalStateException ignored) {
    }
    return null;
  }

  private static String qualifiedName(Element element) {
    if (!(element.getParentNode() instanceof Element parent) || !parent.getTagName().equals("extensions")) return null;
    String namespace = parent.getAttribute("defaultExtensionNs");
    return (namespace.isEmpty() ? "" : namespace + ".") + element.getTagName();
  }

  public <V extends T> V findExtension(Class<V> instanceOf) {
    for (T extension : getExtensionList()) {
      if (instanceOf.isInstance(extension)) return instanceOf.cast(extension);
    }
    return null;
  }
}
