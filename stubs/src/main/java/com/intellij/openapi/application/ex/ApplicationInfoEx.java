// Stand-in for the host's ApplicationInfoEx.
package com.intellij.openapi.application.ex;

import java.util.Calendar;

public abstract class ApplicationInfoEx extends com.intellij.openapi.application.ApplicationInfo {
  public abstract Calendar getMajorReleaseBuildDate();

  public abstract boolean isEAP();

  public abstract Calendar getBuildTime();

  public abstract String getVersionName();

  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();

  public static ApplicationInfoEx getInstanceEx() {
    return com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance();
  }

  /** The stand-in is a development build, with no release number. */
  public com.intellij.openapi.util.BuildNumber getApiVersionAsNumber() {
    return new com.intellij.openapi.util.BuildNumber("SNAPSHOT");
  }
}
