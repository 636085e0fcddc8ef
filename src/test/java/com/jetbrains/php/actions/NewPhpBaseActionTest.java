/*
 * Tests creating new PHP files. The path check rejects a blank name, a path with an empty segment,
 * and a file that already exists. The new-file action writes its template at the path from the
 * dialog and creates folders on the way. The action runs with an event whose data context answers
 * only the IDE view and project keys.
 */
package com.jetbrains.php.actions;

import com.intellij.ide.IdeView;
import com.intellij.idea.Main;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;
import com.jetbrains.php.templates.CreateFromTemplateDataProvider;
import com.jetbrains.php.templates.PhpTemplatesSettings;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class NewPhpBaseActionTest {
  @Test
  void filePathRejectedWhenEmptyWithEmptyPartOrExisting(@TempDir Path dir) throws Exception {
    // The index.php written here makes the last path check fail.
    Files.writeString(dir.resolve("index.php"), "<?php");
    ProjectImpl project = new ProjectImpl("new", dir.toString());
    PsiDirectory psiDir = PsiManager.getInstance(project).findDirectory(LocalFileSystem.getInstance().findFileByNioFile(dir));
    // A valid path returns null; otherwise the result is the message to show.
    assertNull(NewPhpBaseAction.isValidFilePath("src/Foo.php", psiDir));
    assertEquals("File name is not specified", NewPhpBaseAction.isValidFilePath(" ", psiDir));
    // The doubled slash leaves an empty segment, so the whole path is reported as invalid.
    assertEquals("'src//Foo.php' is not a valid file name", NewPhpBaseAction.isValidFilePath("src//Foo.php", psiDir));
    assertEquals("File 'index.php' already exists", NewPhpBaseAction.isValidFilePath("index.php", psiDir));
  }

  @Test
  void newPhpFileWritesTheTemplateInTheFoldersItsNameGivesAndTheDialogRefusesABlankName(@TempDir Path dir) throws Exception {
    Main.main(new String[0]);
    ProjectImpl project = new ProjectImpl("new", dir.toString());
    // Registers the PHP template settings service on this project, using the class name for both
    // the interface and the implementation.
    project.registerService(PhpTemplatesSettings.class.getName(), PhpTemplatesSettings.class.getName());
    PsiDirectory psiDir = PsiManager.getInstance(project).findDirectory(LocalFileSystem.getInstance().findFileByNioFile(dir));
    NewPhpFileDialog dialog = new NewPhpFileDialog(project, psiDir);
    // With no name typed, the dialog's validation gives the same message as the path check.
    assertEquals("File name is not specified", dialog.doValidate().message);
    // A name with a folder and no extension passes. The final assertion shows the folder is
    // created and .php is added.
    dialog.myFileNameField.setText("views/Hello");
    assertNull(dialog.doValidate());
    IdeView view = new IdeView() {
      @Override public PsiDirectory @NotNull [] getDirectories() { return new PsiDirectory[]{psiDir}; }
      @Override public PsiDirectory getOrChooseDirectory() { return psiDir; }
    };
    // The action is subclassed only so that it returns the already filled dialog as its data
    // provider.
    new NewPhpFileAction() {
      @Override
      protected CreateFromTemplateDataProvider getDataProvider(@NotNull Project p, @NotNull PsiDirectory d) {
        return dialog;
      }
    }.actionPerformed(new AnActionEvent(id -> LangDataKeys.IDE_VIEW.getName().equals(id) ? view : CommonDataKeys.PROJECT.getName().equals(id) ? project : null,
                                        new Presentation(null, null, null)));
    // The views folder was created, Hello got the .php extension, and the file holds the
    // template's text.
    assertEquals("<?php\n\n", Files.readString(dir.resolve("views/Hello.php")));
  }
}
