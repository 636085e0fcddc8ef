package com.jetbrains.php.actions;

import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class NewPhpBaseActionTest {
  @Test
  void filePathRejectedWhenEmptyWithEmptyPartOrExisting(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("index.php"), "<?php");
    ProjectImpl project = new ProjectImpl("new", dir.toString());
    PsiDirectory psiDir = PsiManager.getInstance(project).findDirectory(LocalFileSystem.getInstance().findFileByNioFile(dir));
    assertNull(NewPhpBaseAction.isValidFilePath("src/Foo.php", psiDir));
    assertEquals("File name is not specified", NewPhpBaseAction.isValidFilePath(" ", psiDir));
    assertEquals("'src//Foo.php' is not a valid file name", NewPhpBaseAction.isValidFilePath("src//Foo.php", psiDir));
    assertEquals("File 'index.php' already exists", NewPhpBaseAction.isValidFilePath("index.php", psiDir));
  }
}
