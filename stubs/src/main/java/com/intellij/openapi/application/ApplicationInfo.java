// Stand-in for the host's ApplicationInfo: a development build, numbered by the "idea.build.number" property.
package com.intellij.openapi.application;

import com.intellij.openapi.util.BuildNumber;
import org.jetbrains.annotations.NotNull;

public class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance();
  }

  public @NotNull BuildNumber getBuild() {
    return new BuildNumber(System.getProperty("idea.build.number", "SNAPSHOT"));
  }
}
