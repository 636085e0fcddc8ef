/*
 * Checks that the documentation provider turns a framework lookup item into a documentation
 * element that belongs to the item's project, and that generating docs for it returns the item's
 * help text. A second item on the same file gets back the very same element, which then shows the
 * newer help. A plain object, or a null context, yields null.
 */
package com.jetbrains.php.framework;

import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.DummyHolderFactory;
import com.jetbrains.php.framework.completion.FrameworkLookupElement;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FrameworkDocumentationProviderTest {
  /**
   * The record's component names match the FrameworkLookupElement getters, so the generated
   * accessors implement the interface directly.
   */
  private record Item(PsiFile getPsiFile, String getTitleForHelp, String getHelp, String getCommandForHelp)
    implements FrameworkLookupElement {
  }

  @Test
  void lookupItemHelpIsShownAndItsElementKeptOnTheFile() {
    PsiManager manager = PsiManager.getInstance(new ProjectImpl("p", System.getProperty("java.io.tmpdir")));
    // One holder file with a null context is shared by both items, so the second lookup can find
    // what the first one left on it.
    PsiFile file = DummyHolderFactory.createHolder(manager, null);
    FrameworkDocumentationProvider provider = new FrameworkDocumentationProvider();

    PsiElement first = provider.getDocumentationElementForLookupItem(manager, new Item(file, "make", "Makes it", "t make"), null);
    assertEquals("Makes it", provider.generateDoc(first, null));
    assertEquals("make", ((NavigationItem)first).getPresentation().getPresentableText());
    assertSame(manager.getProject(), first.getProject());

    PsiElement second = provider.getDocumentationElementForLookupItem(manager, new Item(file, "run", "Runs it", "t run"), null);
    // The same element object comes back for a second item on the same file, and the next
    // assertion shows its help now follows the new item.
    assertSame(first, second);
    assertEquals("Runs it", provider.generateDoc(second, null));
    // A plain String is not a FrameworkLookupElement, so no element is produced.
    assertNull(provider.getDocumentationElementForLookupItem(manager, "make", null));
    assertNull(provider.getCustomDocumentationElement(null, file, null));
  }
}
