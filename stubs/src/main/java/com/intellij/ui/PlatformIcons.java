// Stand-in for the host's PlatformIcons (com.intellij.ui): the names of the platform's icons.
package com.intellij.ui;

public enum PlatformIcons {
  Class, Function, Method
}
