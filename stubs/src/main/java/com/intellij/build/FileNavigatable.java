// Stand-in for the host's FileNavigatable: a place in a file that build output points at.
package com.intellij.build;

import com.intellij.pom.Navigatable;
import org.jetbrains.annotations.Nullable;

public class FileNavigatable implements Navigatable {
  private final FilePosition myPosition;

  public FileNavigatable(FilePosition position) {
    myPosition = position;
  }

  /** The position in the file; the stand-in has no file to open, so it is what was given. */
  public @Nullable FilePosition getFileDescriptor() {
    return myPosition;
  }

  public static final class FilePosition {
    private final java.io.File myFile;
    private final int myLine;
    private final int myColumn;

    public FilePosition(java.io.File file, int line, int column) {
      myFile = file;
      myLine = line;
      myColumn = column;
    }

    public java.io.File getFile() {
      return myFile;
    }

    public int getLine() {
      return myLine;
    }

    public int getColumn() {
      return myColumn;
    }
  }
}
