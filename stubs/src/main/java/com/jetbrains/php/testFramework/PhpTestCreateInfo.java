// Stand-in for the host's PhpTestCreateInfo: one kind of test a framework creates for a class.
package com.jetbrains.php.testFramework;

public abstract class PhpTestCreateInfo {
  /** [namespace] without the part the source root [folder] stands for; the stand-in maps no root to a namespace. */
  public @org.jetbrains.annotations.NotNull String getNamespaceWithoutPrefix(@org.jetbrains.annotations.NotNull com.intellij.openapi.project.Project project,
                                                                             @org.jetbrains.annotations.NotNull String namespace,
                                                                             @org.jetbrains.annotations.NotNull String classNamespace,
                                                                             @org.jetbrains.annotations.Nullable com.intellij.openapi.vfs.VirtualFile folder) {
    return namespace;
  }

  /** The folder the framework puts a test of the namespace in; none is configured in the stand-in. */
  public @org.jetbrains.annotations.Nullable String getTestDirectory(@org.jetbrains.annotations.NotNull com.intellij.openapi.project.Project project,
                                                                     @org.jetbrains.annotations.NotNull com.intellij.openapi.roots.SourceFolder folder,
                                                                     @org.jetbrains.annotations.NotNull String namespace,
                                                                     @org.jetbrains.annotations.NotNull String classNamespace) {
    return null;
  }

  /** The name of the test of the class [className]. */
  public @org.jetbrains.annotations.NotNull String getTestClassName(@org.jetbrains.annotations.NotNull String className) {
    return className + "Test";
  }

  public boolean isConfiguredFolder(@org.jetbrains.annotations.NotNull com.intellij.openapi.project.Project project,
                                    @org.jetbrains.annotations.Nullable com.intellij.openapi.vfs.VirtualFile folder) {
    return false;
  }
}
