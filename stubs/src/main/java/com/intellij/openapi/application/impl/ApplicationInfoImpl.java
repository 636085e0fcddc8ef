// Stand-in for the host's ApplicationInfoImpl: a build made now, not an EAP.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.util.Calendar;

public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl instance = new ApplicationInfoImpl();
  /**
   * Both build dates are the moment this instance was made, not a recorded build date as in the
   * host.
   */
  private final Calendar buildDate = Calendar.getInstance();

  public static ApplicationInfoEx getShadowInstance() {
    return instance;
  }

  @Override
  public Calendar getMajorReleaseBuildDate() {
    return (Calendar) buildDate.clone();
  }

  @Override
  public Calendar getBuildTime() {
    return (Calendar) buildDate.clone();
  }

  @Override
  public String getVersionName() {
    return System.getProperty("idea.product.name", "");
  }

  @Override
  public String getSubscriptionFormId() {
    return null;
  }

  @Override
  public boolean areSubscriptionTipsAvailable() {
    return false;
  }

  @Override
  public boolean isEAP() {
    return false;
  }
}
