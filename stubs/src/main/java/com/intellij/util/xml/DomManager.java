// Stand-in for the host's DomManager: the DOM models of a project's XML files.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.impl.DomInvocationHandler;

import java.util.Map;
import java.util.WeakHashMap;

public class DomManager {
  private static final Map<Project, DomManager> ourManagers = new WeakHashMap<>();
  private final Map<XmlFile, DomFileElement<?>> myFileElements = new WeakHashMap<>();

  public static DomManager getDomManager(Project project) {
    synchronized (ourManagers) {
      return ourManagers.computeIfAbsent(project, p -> new DomManager());
    }
  }

  /** The file's model when a registered description of that root class takes the file, else null. */
  @SuppressWarnings("unchecked")
  public synchronized <T extends DomElement> DomFileElement<T> getFileElement(XmlFile file, Class<T> rootClass) {
    XmlTag rootTag = file.getRootTag();
    if (rootTag == null) return null;
    for (DomFileDescription<?> description : DomFileDescription.EP_NAME.getExtensionList()) {
      if (rootClass.isAssignableFrom(description.getRootElementClass()) && description.isMyFile(file, null)) {
        // The model is built once per file and kept while the file is reachable; unlike the
        // platform's DOM, later edits to the file do not rebuild it.
        DomFileElement<?> element = myFileElements.computeIfAbsent(file, f -> {
          T root = (T)DomInvocationHandler.create(description.getRootElementClass(), rootTag, rootTag.getName(), null);
          return new DomFileElement<T>() {
            @Override
            public XmlFile getFile() {
              return file;
            }

            @Override
            public T getRootElement() {
              return root;
            }
          };
        });
        if (rootClass.isInstance(element.getRootElement())) return (DomFileElement<T>)element;
      }
    }
    return null;
  }
}
