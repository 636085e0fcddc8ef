// Stand-in for the host's CompletionParameters.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import com.intellij.codeInsight.lookup.Lookup;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public class CompletionParameters {
  private final PsiElement myPosition;

  public CompletionParameters(@NotNull PsiElement position) {
    // Editor stays null, unlike the platform, where getEditor never returns null.
    this(position, null, position.getContainingFile(), position.getTextOffset(), null);
  }

  public @NotNull PsiElement getPosition() {
    return myPosition;
  }
  private final Editor myEditor;
  private final PsiFile myOriginalFile;
  private final int myOffset;
  private final Lookup myLookup;

  private CompletionParameters(PsiElement position, Editor editor, PsiFile originalFile, int offset, Lookup lookup) {
    myPosition = position;
    myEditor = editor;
    myOriginalFile = originalFile;
    myOffset = offset;
    myLookup = lookup;
  }

  public Editor getEditor() {
    return myEditor;
  }

  public PsiFile getOriginalFile() {
    return myOriginalFile;
  }

  public int getOffset() {
    return myOffset;
  }

  public Lookup getLookup() {
    return myLookup;
  }
}
