// Stand-in for the host's AutomaticRenamer: elements whose names follow a renamed one, and their new names.
package com.intellij.refactoring.rename.naming;

import com.intellij.psi.PsiNamedElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AutomaticRenamer {
  protected final List<PsiNamedElement> myElements = new ArrayList<>();
  private final Map<PsiNamedElement, String> myRenames = new LinkedHashMap<>();

  /** Each element whose canonical name is the old name gets the new name. */
  protected void suggestAllNames(String oldClassName, String newClassName) {
    for (PsiNamedElement element : myElements) {
      String name = element.getName();
      if (name != null && oldClassName != null && oldClassName.equals(nameToCanonicalName(name, element))) {
        setRename(element, newClassName);
      }
    }
  }

  protected String nameToCanonicalName(String name, PsiNamedElement element) {
    return name;
  }

  public void setRename(PsiNamedElement element, String replacement) {
    myRenames.put(element, replacement);
  }

  public String getNewName(PsiNamedElement element) {
    return myRenames.get(element);
  }

  public List<PsiNamedElement> getElements() {
    return myElements;
  }

  public boolean isSelectedByDefault() {
    return false;
  }

  public abstract String getDialogTitle();

  public abstract String getDialogDescription();

  public abstract String entityName();
}
