package com.jetbrains.php.lang.psi.stubs;

import com.jetbrains.php.lang.psi.elements.impl.PhpFilePathUtils;

import java.util.List;

/**
 * A stub keeping the file paths its element may point at, one list per write that reaches it.
 */
public interface PhpFilePathHolderStub {
  /**
   * One outer list per write; the inner list holds that write's candidate paths.
   */
  List<List<PhpFilePathUtils.PhpFilePathDescriptor>> getFilePaths();
}
