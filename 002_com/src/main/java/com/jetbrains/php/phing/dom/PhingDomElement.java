/*
 * Common base for Phing DOM elements. Every element has an id attribute and can find its enclosing
 * project. It can also be walked through an iterator over its defined children, which skips any
 * child that is not itself a Phing element.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

public abstract class PhingDomElement implements DomElement {
  @Attribute("id")
  public abstract GenericAttributeValue<String> getId();

  public final Iterator<PhingDomElement> getBFChildrenIterator() {
    List<DomElement> subs = DomUtil.getDefinedChildren(this, true, false);
    // With no defined children, a shared empty iterator is returned and no anonymous iterator is
    // built.
    if (subs.size() == 0) {
      return Collections.<PhingDomElement>emptyList().iterator();
    }
    final Iterator<DomElement> it = subs.iterator();
    return new Iterator<PhingDomElement>() {
      public boolean hasNext() {
        findNextPhingElement();
        return myUnprocessedElement != null;
      }

      public PhingDomElement next() {
        findNextPhingElement();
        if (myUnprocessedElement == null) {
          throw new NoSuchElementException();
        }
        PhingDomElement phingDomElement = (PhingDomElement)myUnprocessedElement;
        // Clearing the buffer makes the next call search again; without it, next would keep
        // returning the same element.
        myUnprocessedElement = null;
        return phingDomElement;
      }

      // Moves the underlying iterator forward past non-Phing children until one is buffered. It
      // returns at once if an element is already pending, so repeated hasNext calls never skip
      // elements.
      private void findNextPhingElement() {
        if (myUnprocessedElement != null) {
          return;
        }
        while (it.hasNext()) {
          final DomElement next = it.next();
          if (next instanceof PhingDomElement) {
            myUnprocessedElement = next;
            break;
          }
        }
      }

      public void remove() {
        throw new UnsupportedOperationException("remove");
      }

      private DomElement myUnprocessedElement;
    };
  }

  @Nullable
  protected final PhingDomProject findPhingProject() {
    // With strict set to false, the search includes this element itself, so calling it on a
    // project returns that project.
    return getParentOfType(PhingDomProject.class, false);
  }

}
