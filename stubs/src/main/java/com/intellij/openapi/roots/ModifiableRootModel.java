// Stand-in for the host's ModifiableRootModel: a module without a module file has no content entries.
package com.intellij.openapi.roots;

public class ModifiableRootModel {
  public ContentEntry[] getContentEntries() {
    return new ContentEntry[0];
  }

  public com.intellij.openapi.roots.libraries.LibraryTable getModuleLibraryTable() {
    return new com.intellij.openapi.roots.libraries.LibraryTable();
  }

  /**
   * Saves nothing, unlike the host.
   */
  public void commit() {
  }
}
