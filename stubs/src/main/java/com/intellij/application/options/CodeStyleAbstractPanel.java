// Stand-in for the host's CodeStyleAbstractPanel: a code style page with a preview; no editor is made here, so the preview is the sample text.
package com.intellij.application.options;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import java.awt.BorderLayout;

public abstract class CodeStyleAbstractPanel {
  private final JTextArea myPreview = new JTextArea();

  protected CodeStyleAbstractPanel(@NotNull CodeStyleSettings settings) {
  }

  protected void installPreviewPanel(@NotNull JPanel previewPanel) {
    previewPanel.setLayout(new BorderLayout());
    previewPanel.add(myPreview, BorderLayout.CENTER);
    updatePreview();
  }

  /** An option changed: the preview is shown again. */
  protected void somethingChanged() {
    updatePreview();
  }

  /**
   * This stub shows the raw sample text in a plain text area; the platform reformats it with the
   * settings in a highlighted editor.
   */
  private void updatePreview() {
    myPreview.setText(getPreviewText());
  }

  protected abstract int getRightMargin();

  protected abstract EditorHighlighter createHighlighter(EditorColorsScheme scheme);

  protected abstract @NotNull FileType getFileType();

  protected abstract String getPreviewText();

  public abstract void apply(CodeStyleSettings settings);

  public abstract boolean isModified(CodeStyleSettings settings);

  public abstract JComponent getPanel();

  protected abstract void resetImpl(CodeStyleSettings settings);

  public void reset(@NotNull CodeStyleSettings settings) {
    resetImpl(settings);
  }

  public Language getDefaultLanguage() {
    return null;
  }
}
