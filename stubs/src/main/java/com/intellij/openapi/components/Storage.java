// Stand-in for the host's Storage.
package com.intellij.openapi.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Storage {
  String value() default "";

  String file() default "";

  StorageScheme scheme() default StorageScheme.DEFAULT;

  RoamingType roamingType() default RoamingType.DEFAULT;
}
