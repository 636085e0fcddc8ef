// Stand-in for the host's DomTarget: the element a name value declares, as a reference target.
package com.intellij.util.xml;

import com.intellij.pom.PomTarget;

public final class DomTarget implements PomTarget {
  private DomTarget() {
  }

  /** None here: targets live in the host's reference model. */
  public static DomTarget getTarget(DomElement element) {
    return null;
  }

  public static DomTarget getTarget(DomElement element, GenericDomValue<?> nameElement) {
    return null;
  }
}
