/*
 * A panel with a label above an editable namespace field, for refactorings that create a PHP file.
 * The directory is fixed when the panel is built: the context item itself when it is a directory,
 * a file's containing directory, otherwise null. The namespace, by contrast, is read from the
 * field's current text at each getNamespaceName call, so it reflects later edits.
 */
package com.jetbrains.php.roots.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.ui.EditorTextField;
import com.intellij.util.ui.JBUI;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.PhpFileType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Insets;

/**
 * The namespace of a new PHP file and the directory it goes to: the directory of the file (or the directory) the
 * refactoring starts from.
 */
public class PhpPsrNamespacePanel extends JPanel implements Disposable {
  private final NamespaceField myNamespaceField;
  private final @Nullable PsiDirectory myDirectory;

  public PhpPsrNamespacePanel(@NotNull Project project, @NotNull String namespace, @NotNull PsiFileSystemItem contextItem, @NotNull Insets insets) {
    super(new BorderLayout());
    // The field edits a new document seeded with the given namespace and uses the PHP file type.
    myNamespaceField = new NamespaceField(new EditorTextField(new DocumentImpl(namespace), project, PhpFileType.INSTANCE));
    // Any context item that is neither a directory nor a file leaves the directory null.
    myDirectory = contextItem instanceof PsiDirectory directory ? directory
                  : contextItem instanceof PsiFile file ? file.getContainingDirectory() : null;
    setBorder(JBUI.Borders.empty(insets));
    add(new JLabel(PhpBundle.message("refactoring.namespace.label")), BorderLayout.NORTH);
    add(myNamespaceField, BorderLayout.CENTER);
  }

  public @NotNull NamespaceField getNamespaceField() {
    return myNamespaceField;
  }

  /** The namespace typed, without leading or trailing backslashes. */
  public @NotNull String getNamespaceName() {
    String text = myNamespaceField.getEditorTextField().getText().trim();
    // Surrounding whitespace is trimmed first, then every run of backslashes at either end, e.g. "
    // \App\Models\ " becomes "App\Models".
    return text.replaceAll("^\\\\+|\\\\+$", "");
  }

  public @Nullable PsiDirectory getSelectedDirectory() {
    return myDirectory;
  }

  /**
   * There is nothing to release here.
   */
  @Override
  public void dispose() {
  }

  /** The namespace's text field. */
  public static final class NamespaceField extends JPanel {
    private final EditorTextField myEditorTextField;

    NamespaceField(@NotNull EditorTextField editorTextField) {
      super(new BorderLayout());
      myEditorTextField = editorTextField;
      add(editorTextField, BorderLayout.CENTER);
    }

    public @NotNull EditorTextField getEditorTextField() {
      return myEditorTextField;
    }
  }
}
