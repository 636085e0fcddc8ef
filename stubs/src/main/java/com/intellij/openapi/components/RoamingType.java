// Stand-in for the host's RoamingType.
package com.intellij.openapi.components;

public enum RoamingType {
  DEFAULT, DISABLED
}
