/*
 * Static helpers that serialize a list of path lists as nested counts followed by names.
 * readFilePaths mirrors writeFilePaths step for step.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.StringRef;
import com.jetbrains.php.lang.psi.elements.impl.PhpFilePathUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Writers and readers of the file paths a constant or variable stub keeps: one list of paths per write.
 */
public final class PhpConstantElementTypeBase {
  /**
   * Holds only static methods, so it cannot be instantiated from outside.
   */
  private PhpConstantElementTypeBase() {
  }

  public static void writeFilePaths(@NotNull StubOutputStream dataStream,
                                    @NotNull List<List<PhpFilePathUtils.PhpFilePathDescriptor>> filePaths) throws IOException {
    // The outer count comes first, then each list's own count and its paths, so [[a, b], []] is
    // written as 2, 2, a, b, 0.
    dataStream.writeVarInt(filePaths.size());
    for (List<PhpFilePathUtils.PhpFilePathDescriptor> paths : filePaths) {
      dataStream.writeVarInt(paths.size());
      for (PhpFilePathUtils.PhpFilePathDescriptor path : paths) {
        // Only the path string of each descriptor is written, so reading rebuilds each descriptor
        // from that string alone.
        dataStream.writeName(path.path());
      }
    }
  }

  @NotNull
  public static List<List<PhpFilePathUtils.PhpFilePathDescriptor>> readFilePaths(@NotNull StubInputStream dataStream) throws IOException {
    int size = dataStream.readVarInt();
    List<List<PhpFilePathUtils.PhpFilePathDescriptor>> result = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      // Each inner count is read right before its paths, matching the write order; an empty inner
      // list comes back as an empty list.
      int count = dataStream.readVarInt();
      List<PhpFilePathUtils.PhpFilePathDescriptor> paths = new ArrayList<>(count);
      for (int j = 0; j < count; j++) {
        paths.add(new PhpFilePathUtils.PhpFilePathDescriptor(StringRef.toString(dataStream.readName())));
      }
      result.add(paths);
    }
    return result;
  }
}
