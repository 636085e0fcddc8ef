/*
 * Supplies quick documentation for framework commands, both for completion lookup items and for a
 * file marked with FRAMEWORKS_PSI_ELEMENT_KEY. Both paths reuse one FrameworkDocElement cached in
 * the file's user data and update it with either the lookup item or the file's whole text.
 * generateDoc later asks that element for its help text. If a lookup item is attached, its help is
 * used directly. Otherwise the typed text is matched against the commands and aliases from
 * FrameworkDataService, and the element's title is set to whatever matched.
 */
package com.jetbrains.php.framework;

import com.intellij.lang.documentation.DocumentationProviderEx;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.DummyHolderFactory;
import com.jetbrains.php.framework.completion.FrameworkLookupElement;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkDocumentationProvider extends DocumentationProviderEx {

  /**
   * Only whether a file carries a non-null value under this key is checked here; the value itself
   * is never read.
   */
  public static final Key<Object> FRAMEWORKS_PSI_ELEMENT_KEY = new Key<Object>("FRAMEWORKS_PSI_ELEMENT");
  /**
   * Caches the fake documentation element on the file so repeated requests reuse one object
   * instead of creating a new one each time.
   */
  private static final Key<FrameworkDocElement> FRAMEWORK_DUMMY_PSI_ELEMENT_KEY = new Key<FrameworkDocElement>("FRAMEWORK_DUMMY_PSI_ELEMENT_KEY");

  public FrameworkDocumentationProvider() {
    super();
  }

  public String generateDoc(final PsiElement element, final PsiElement originalElement) {
    // Other elements belong to other providers; null lets them answer.
    if (!(element instanceof FrameworkDocElement)) return null;

    FrameworkDocElement el = (FrameworkDocElement)element;
    return el.updateTitleAndGetHelp();
  }

  @Override
  public FrameworkDocElement getDocumentationElementForLookupItem(final PsiManager psiManager,
                                                                  final Object object,
                                                                  final PsiElement element) {
    if (!(object instanceof FrameworkLookupElement)) return null;

    FrameworkLookupElement lookupElement = (FrameworkLookupElement)object;
    PsiFile editorPsiFile = lookupElement.getPsiFile();

    // The cache lives on the lookup item's file. A new element starts with empty text, which
    // updateWithLookupElement immediately replaces.
    FrameworkDocElement dummyFile = editorPsiFile.getUserData(FRAMEWORK_DUMMY_PSI_ELEMENT_KEY);
    if (dummyFile == null) {
      dummyFile = initializeDummyFile(psiManager, editorPsiFile, "");
    }

    dummyFile.updateWithLookupElement(lookupElement);
    
    return dummyFile;
  }

  private static FrameworkDocElement initializeDummyFile(PsiManager psiManager, @NotNull PsiElement originalElement, @Nullable String commandText) {
    FrameworkDocElement dummyFile = new FrameworkDocElement(psiManager, commandText);
    originalElement.putUserData(FRAMEWORK_DUMMY_PSI_ELEMENT_KEY, dummyFile);
    return dummyFile;
  }

  @Override
  @Nullable
  public FrameworkDocElement getCustomDocumentationElement(@NotNull final Editor editor,
                                                           @NotNull final PsiFile file,
                                                           @Nullable final PsiElement contextElement) {
    // Files without the marker are not framework command input, so no custom element is offered
    // for them.
    if (file.getUserData(FRAMEWORKS_PSI_ELEMENT_KEY) == null) {
      return null;
    }

    FrameworkDocElement dummyFile = file.getUserData(FRAMEWORK_DUMMY_PSI_ELEMENT_KEY);
    if (dummyFile == null) {
      dummyFile = initializeDummyFile(file.getManager(), file, file.getText());
    }

    // Runs even after a fresh initialization, because a cached element may still hold a lookup
    // item from earlier completion. Here that item must be cleared so help is looked up from the
    // text.
    dummyFile.updateWithSimpleText(file.getText());

    return dummyFile;
  }

  private static class FrameworkDocElement extends FakePsiElement {

    @NotNull
    private final PsiManager myPsiManager;
    @NotNull
    private final DummyHolder myDummyHolder;
    @Nullable
    private FrameworkLookupElement myLookupElement;
    private String myTitle;
    @Nullable
    private String myCommandText = "";

    public FrameworkDocElement(@NotNull PsiManager psiManager, @Nullable String commandText) {
      super();
      myPsiManager = psiManager;
      myCommandText = commandText;
      // The holder serves as the fake element's parent, giving it a PSI context.
      myDummyHolder = DummyHolderFactory.createHolder(myPsiManager, null);
    }

    public void setTitle(String title) {
      myTitle = title;
    }

    public void updateWithLookupElement(@NotNull FrameworkLookupElement lookupElement) {
      myLookupElement = lookupElement;
      myCommandText = myLookupElement.getCommandForHelp();
    }

    public void updateWithSimpleText(@NotNull String commandText) {
      myLookupElement = null;
      myCommandText = commandText;
    }

    @NotNull
    public String getCommandText() {
      // A null command text is returned as an empty string.
      return StringUtil.notNullize(myCommandText);
    }

    @Override
    public PsiElement getParent() {
      return myDummyHolder;
    }

    @Override
    public ItemPresentation getPresentation() {
      return new ItemPresentation() {
        @Override
        @Nullable
        public String getPresentableText() {
          // The title is filled in as a side effect of updateTitleAndGetHelp. It stays null until
          // help has been generated at least once.
          return myTitle;
        }

        @Override
        @Nullable
        public String getLocationString() {
          return null;
        }

        @Override
        @Nullable
        public Icon getIcon(boolean unused) {
          return null;
        }
      };
    }

    @Override
    public PsiManager getManager() {
      return myPsiManager;
    }

    @Nullable
    public String updateTitleAndGetHelp() {
      // A lookup item supplies both title and help directly. Otherwise the title is only changed
      // when a command or alias matches.
      if (myLookupElement != null) {
        setTitle(myLookupElement.getTitleForHelp());
        return myLookupElement.getHelp();
      }
      else {
        String providedDoc = findProvidedDoc(this);
        // Empty help is reported as null so that no blank documentation popup appears.
        if (StringUtil.isEmpty(providedDoc)) {
          return null;
        }
        else {
          return providedDoc;
        }
      }
    }

    @Nullable
    private static String findProvidedDoc(FrameworkDocElement element) {
      String userText = element.getCommandText();

      FrameworkDataService dataService = FrameworkDataService.getInstance(element.getProject());
      // The typed text is parsed against the known commands; aliases are only consulted when no
      // command is found.
      FrameworkCurrentInputData data = FrameworkCurrentInputData.countInputData(userText, dataService.getCommands());

      FrameworkCommand command = data.findCommand(true, false);
      if (command == null) {
        Map<String, String> aliasesAndHelps = dataService.getAliasesAndHelp();
        // The first alias in the map's iteration order wins when it equals the whole text or is
        // followed by a space. For example, alias "cc" matches "cc --env" but not "ccx".
        for (String alias : aliasesAndHelps.keySet()) {
          alias = alias.trim();
          if (userText.equals(alias) ||
              userText.startsWith(alias + " ")) {
            element.setTitle(alias);
            return aliasesAndHelps.get(alias);
          }
        }
      }
      else {
        // For a matched command, its aliased basic text becomes the popup title.
        element.setTitle(command.getAliasedBasicText());
        return command.getHelp();
      }
      return null;
    }
  }

}
