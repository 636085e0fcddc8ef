// Stand-in for the host's Tag: how a bean property is written to XML.
package com.intellij.util.xmlb.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
  String value() default "";
}
