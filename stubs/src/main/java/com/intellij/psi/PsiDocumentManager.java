// Stand-in for the host's PsiDocumentManager: a file made from text has a document; committing it reparses the file.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiDocumentManager {
  private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();

  public static @NotNull PsiDocumentManager getInstance(@NotNull Project project) {
    PsiDocumentManager service = project.getService(PsiDocumentManager.class);
    return service != null ? service : INSTANCE;
  }

  public @Nullable Document getDocument(@NotNull PsiFile file) {
    return file.getViewProvider() != null ? file.getViewProvider().getDocument() : null;
  }

  /** Brings the tree of the document's file in line with the document's text (see {@link #bind}). */
  public void commitDocument(@NotNull Document document) {
    PsiFile file = document.getUserData(FILE);
    // Only a document passed to bind is committed here; the IDE commits the document of any file.
    if (file == null || file.getNode() == null || file.getText().contentEquals(document.getCharsSequence())) return;
    ASTNode root = file.getNode();
    String oldText = root.getText();
    String newText = document.getText();
    int prefix = 0;
    while (prefix < Math.min(oldText.length(), newText.length()) && oldText.charAt(prefix) == newText.charAt(prefix)) prefix++;
    int suffix = 0;
    while (suffix < Math.min(oldText.length(), newText.length()) - prefix &&
           oldText.charAt(oldText.length() - 1 - suffix) == newText.charAt(newText.length() - 1 - suffix)) suffix++;
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(file.getLanguage());
    if (definition == null) return;
    ASTNode newRoot = definition.createParser(file.getProject()).parse(definition.getFileNodeType(),
      PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(file.getProject()), newText));
    // the deepest node holding the change whose new version the reparse gives takes the new version's children;
    // the nodes around it, and their elements, stay
    int delta = newText.length() - oldText.length();
    ASTNode old = covering(root, prefix, oldText.length() - suffix);
    for (; old != null; old = old.getTreeParent()) {
      ASTNode fresh = covering(newRoot, old.getStartOffset(), old.getStartOffset() + old.getTextLength() + delta);
      while (fresh != null && !(fresh.getStartOffset() == old.getStartOffset() && fresh.getTextLength() == old.getTextLength() + delta &&
                                fresh.getElementType() == old.getElementType())) {
        fresh = fresh.getTreeParent();
      }
      if (fresh == null) continue;
      while (old.getFirstChildNode() != null) old.removeChild(old.getFirstChildNode());
      while (fresh.getFirstChildNode() != null) old.addChild(fresh.getFirstChildNode());
      return;
    }
  }

  /** The deepest inner node of the tree whose text holds the range. */
  private static ASTNode covering(ASTNode node, int start, int end) {
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getFirstChildNode() != null && child.getStartOffset() <= start && end <= child.getStartOffset() + child.getTextLength()) {
        return covering(child, start, end);
      }
    }
    return node;
  }

  private static final Key<PsiFile> FILE = Key.create("PsiDocumentManager.file");

  /** Makes the document the file's: committing it reparses the file. */
  public @NotNull Document bind(@NotNull Document document, @NotNull PsiFile file) {
    document.putUserData(FILE, file);
    return document;
  }

  /**
   * Does nothing here, unlike the IDE, which commits every uncommitted document; call
   * commitDocument for each.
   */
  public void commitAllDocuments() {
  }

  public void doPostponedOperationsAndUnblockDocument(@NotNull Document document) {
  }
}
