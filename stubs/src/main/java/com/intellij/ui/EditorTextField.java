// Stand-in for the host's EditorTextField: a one-line editor over a document; the stand-in host creates no editor, so the field edits the document as text.
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EditorTextField extends JPanel {
  private final Document myDocument;
  private final Project myProject;
  private final FileType myFileType;
  private final List<EditorSettingsProvider> mySettingsProviders = new ArrayList<>();

  public EditorTextField(@NotNull Document document, @Nullable Project project, @Nullable FileType fileType) {
    super(new BorderLayout());
    myDocument = document;
    myProject = project;
    myFileType = fileType;
  }

  public @NotNull Document getDocument() {
    return myDocument;
  }

  public @Nullable Project getProject() {
    return myProject;
  }

  public String getText() {
    return myDocument.getText();
  }

  public void setText(@Nullable String text) {
    myDocument.setText(text == null ? "" : text);
  }

  /** Null until an editor is created, which the stand-in host never does. */
  public @Nullable Editor getEditor() {
    return null;
  }

  /** Each provider sets up the editor once it is created. */
  public void addSettingsProvider(@NotNull EditorSettingsProvider provider) {
    mySettingsProviders.add(provider);
  }

  /**
   * Does nothing here; the host selects all text in its editor.
   */
  public void selectAll() {
  }
}
