// Stand-in for the host's ProcessingContext.
package com.intellij.util;

import java.util.HashMap;
import java.util.Map;

public class ProcessingContext {
  private final Map<Object, Object> myMap = new HashMap<>();
}
