// Stand-in for the host's FileUtilRt: path helpers.
package com.intellij.openapi.util.io;

import java.io.File;

public class FileUtilRt {
  public static String toSystemDependentName(String path) {
    return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }
}
