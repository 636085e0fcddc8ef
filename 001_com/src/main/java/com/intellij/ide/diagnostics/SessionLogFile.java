/*
 * Holds the log context, file name and directory of one product's licence session log, given once
 * at construction and kept in final fields.
 */
package com.intellij.ide.diagnostics;

import com.intellij.ide.licensing.BuildInfoProvider;

import java.io.File;

// The log file of one product's licence session.
public class SessionLogFile implements BuildInfoProvider {
  private final LogContext context;
  private final String name;
  private final File directory;

  public SessionLogFile(LogContext context, String name, File directory, long key) {
    this.context = context;
    this.name = name;
    this.directory = directory;
  }
}
