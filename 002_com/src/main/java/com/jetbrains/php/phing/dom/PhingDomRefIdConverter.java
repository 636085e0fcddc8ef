package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;

import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves a refid to the element of the same project whose id attribute it names, searching the
 * project depth first in document order. Null when no element has that id.
 */
public class PhingDomRefIdConverter extends Converter<PhingDomElement> {
  @Override
  @Nullable
  public PhingDomElement fromString(@Nullable String s, ConvertContext context) {
    final PhingDomElement element = PhingSupport.getInvocationBFDomElement(context);
    final PhingDomProject project = element != null ? element.findPhingProject() : null;
    return s != null && project != null ? findById(project, s) : null;
  }

  @Override
  public String toString(@Nullable PhingDomElement element, ConvertContext context) {
    // Writes back the id exactly as written on the target element.
    return element == null ? null : element.getId().getRawText();
  }

  @Nullable
  private static PhingDomElement findById(PhingDomElement element, String id) {
    // The element is checked before its children, so an id on the project tag wins. When an id
    // repeats, the first in document order wins and later ones are never reached.
    if (id.equals(element.getId().getRawText())) {
      return element;
    }
    // Recursion depth equals the nesting depth of the build file.
    for (Iterator<PhingDomElement> it = element.getBFChildrenIterator(); it.hasNext(); ) {
      final PhingDomElement found = findById(it.next(), id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
