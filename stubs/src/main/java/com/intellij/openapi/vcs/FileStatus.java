// Stand-in for the host's FileStatus: the version control state of a file, by id.
package com.intellij.openapi.vcs;

public final class FileStatus {
  public static final FileStatus NOT_CHANGED = new FileStatus("NOT_CHANGED");
  public static final FileStatus MODIFIED = new FileStatus("MODIFIED");
  public static final FileStatus ADDED = new FileStatus("ADDED");
  public static final FileStatus DELETED = new FileStatus("DELETED");
  public static final FileStatus UNKNOWN = new FileStatus("UNKNOWN");

  private final String myId;

  private FileStatus(String id) {
    myId = id;
  }

  public String getId() {
    return myId;
  }
}
