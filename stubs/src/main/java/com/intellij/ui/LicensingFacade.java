// Stand-in for the host's LicensingFacade: the host holds no licence, so there is no facade to hand out.
package com.intellij.ui;

public class LicensingFacade {
  public static LicensingFacade getInstance() {
    return null;
  }
}
