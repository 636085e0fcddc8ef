// Stand-in for the host's Property: how a bean property is written to XML.
package com.intellij.util.xmlb.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Property {
  boolean surroundWithTag() default true;
}
