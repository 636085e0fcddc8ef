/*
 * Checks PhpIncludePathsModel, which starts from the include paths stored by
 * PhpIncludePathManager. Pending removals and added exclusions sit on top of those paths until
 * clear drops them. It also checks the answers for invalid paths and for paths under includes or
 * exclusions, and that PhpIncludeVirtualFile reports no parent for the file-system root.
 */
package com.jetbrains.php.config.include.path;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.config.library.PhpIncludePathManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class PhpIncludePathsModelTest {
  @Test
  void pendingChangesOverTheStoredPaths(@TempDir Path dir) throws Exception {
    Path base = Files.createDirectories(dir.resolve("project"));
    Path lib = Files.createDirectories(dir.resolve("lib"));
    // The gone folder is never created, so it is reported as an invalid path.
    String p = base.toString().replace('\\', '/'), l = lib.toString().replace('\\', '/'), gone = dir.resolve("gone").toString().replace('\\', '/');
    ProjectImpl project = new ProjectImpl("include", base.toString());
    PhpIncludePathManager.getInstance(project).setIncludePath(List.of(l, gone));
    PhpIncludePathsModel model = new PhpIncludePathsModel(project);

    assertEquals(p, model.getBasePath());
    assertEquals(Set.of(l, gone), model.getExternalIncludes());
    assertEquals(Set.of(gone), model.getInvalidPaths());
    // A file below an include counts as included; the include root itself does not, while the
    // project's vendor folder does.
    assertTrue(model.isUnderIncluded(l + "/src/A.php", true));
    assertFalse(model.isUnderIncluded(l, true));
    assertTrue(model.isUnderIncluded(p + "/vendor", true));

    // The returned sets are edited directly; removing gone and excluding lib/tests become pending
    // changes.
    model.getRemovedIncludePaths().add(gone);
    model.getAddedExcludedPaths().add(l + "/tests");
    assertEquals(Set.of(l), model.getAllIncludedPaths());
    assertTrue(model.isUnderExcluded(l + "/tests/ATest.php"));
    // Matching is by whole path segment, so testsuite is not under tests.
    assertFalse(model.isUnderExcluded(l + "/testsuite"));
    // clear drops the pending changes, which restores both stored includes and leaves no
    // exclusions.
    model.clear();
    assertEquals(Set.of(l, gone), model.getAllIncludedPaths());
    assertEquals(Set.of(), model.getAllExcludedPaths());
  }

  @Test
  void theRootHasNoParent(@TempDir Path dir) {
    ProjectImpl project = new ProjectImpl("include-root", dir.toString());
    PhpIncludePathsModel model = new PhpIncludePathsModel(project);
    VirtualFile root = LocalFileSystem.getInstance().findFileByPath(dir.getRoot().toString());
    // Wrapping the root gives a null parent; any other folder's parent is its real parent folder.
    assertNull(new PhpIncludeVirtualFile(root, model).getParent());
    VirtualFile parent = new PhpIncludeVirtualFile(LocalFileSystem.getInstance().findFileByPath(dir.toString()), model).getParent();
    assertEquals(dir.getParent().toString().replace('\\', '/'), parent.getPath());
  }
}
