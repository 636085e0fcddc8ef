// Stand-in for the host's NlsContexts.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NlsContexts {
  @Retention(RetentionPolicy.CLASS)
  public @interface Label {
  }

  @Retention(RetentionPolicy.CLASS)
  public @interface DetailedDescription {
  }

  @Retention(RetentionPolicy.CLASS)
  public @interface DialogMessage {
  }

  @Retention(RetentionPolicy.CLASS)
  public @interface DialogTitle {
  }

  @Retention(RetentionPolicy.CLASS)
  public @interface NotificationTitle {
  }

  @Retention(RetentionPolicy.CLASS)
  public @interface NotificationContent {
  }

  @Retention(RetentionPolicy.CLASS)
  @java.lang.annotation.Target({java.lang.annotation.ElementType.METHOD, java.lang.annotation.ElementType.PARAMETER, java.lang.annotation.ElementType.FIELD, java.lang.annotation.ElementType.LOCAL_VARIABLE, java.lang.annotation.ElementType.TYPE_USE})
  public @interface ConfigurableName {
  }
}
