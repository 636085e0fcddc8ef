/*
 * Offers file and directory names as completion variants inside framework console text fields.
 * fillCompletionVariants takes the text up to the caret. addPathCompletionVariants then picks its
 * last space-separated, quote-aware word and splits it at the last slash or backslash into a
 * directory part and a name prefix. It resolves the directory part either as an absolute path or
 * against the project's working folder, and lists that directory's children under the prefix. Each
 * variant records where its word starts, so that inserting a name that contains spaces can wrap
 * the word in quotes; a word that already opens with a quote gets no added quotes.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.EditorTextField;
import com.intellij.util.PlatformIcons;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class FrameworkPathCompletionContributor extends CompletionContributor {
  private static final Logger LOG = Logger.getInstance("#" + FrameworkPathCompletionContributor.class.getName());

  @Override
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    // Only editors backed by an EditorTextField get path variants from this contributor.
    EditorTextField textField = FrameworkCompletionContributor.getEditorTextField(parameters.getLookup().getEditor());
    if (textField == null) return;

    // Cutting the text at the caret offset means text after the caret never affects the variants.
    addPathCompletionVariants(result, textField.getText().substring(0, parameters.getOffset()), parameters.getOriginalFile().getProject());
  }

  /** Path variants for the last word of inputText, the console input up to the caret. */
  public static void addPathCompletionVariants(CompletionResultSet result, String inputText, Project project) {
    // Relative paths resolve against this folder; if it cannot be found, a warning is logged and
    // no variants are added.
    String path = FrameworkWorkingFolderService.getInstance(project).getWorkingFolder();

    VirtualFile vFile = LocalFileSystem.getInstance().findFileByPath(path);
    if (vFile == null) {
      LOG.warn("Failed to find current working directory " + path);
      return;
    }

    String chosenPath = getPathPrefix(inputText);

    int startOffset;
    if (!chosenPath.startsWith("\"")) {
      // Marks where the word starts in the input; for example "cd src/ma" has the word "src/ma",
      // so the start is 9 - 6 = 3.
      startOffset = inputText.length() - chosenPath.length();
    }
    else {
      // already quoted: drop the opening quote and don't add quotes on insert
      startOffset = -1;
      chosenPath = StringUtil.trimStart(chosenPath, "\"");
    }
    // For "src/ma" this gives "src/"; a word with no separator gives "".
    String providedPath = getProvidedPartOfPath(chosenPath);

    if (providedPath.isEmpty() && SystemInfo.isWindows && isWindowsRootString(chosenPath)) {
      // a bare drive like "D:" is completed to its root "D:/"
      String resultingString = chosenPath + "/";
      VirtualFile root = LocalFileSystem.getInstance().findFileByPath(resultingString);
      if (root != null) {
        CompletionResultSet resultSet = result.withPrefixMatcher(chosenPath);
        resultSet.addElement(new FrameworkPathLookupElement(root, resultingString, startOffset));
        // stopHere keeps later contributors from adding their own variants to this completion.
        result.stopHere();
        return;
      }
    }

    VirtualFile currentFile;
    if (FileUtil.isAbsolute(providedPath)) {
      currentFile = LocalFileSystem.getInstance().findFileByPath(providedPath);
    }
    else {
      currentFile = vFile.findFileByRelativePath(providedPath);
    }
    // If the directory part does not resolve, or resolves to a file, nothing is added and
    // completion is not stopped.
    if (currentFile != null && currentFile.isDirectory()) {
      VirtualFile[] children = currentFile.getChildren();
      // Matching uses only the part after the last separator; for example "src/ma" matches
      // children against "ma".
      String prefixForCompletion = getPrefixForCompletion(chosenPath);
      CompletionResultSet resultSet = result.withPrefixMatcher(prefixForCompletion);
      for (VirtualFile child : children) {
        String name = child.getName();
        resultSet.addElement(new FrameworkPathLookupElement(child, name, startOffset));
      }
      result.stopHere();
    }
  }

  private static boolean isWindowsRootString(String chosenPath) {
    return chosenPath.length() == 2 && ':' == chosenPath.charAt(1) && Character.isLetter(chosenPath.charAt(0));
  }

  private static String getProvidedPartOfPath(String chosenPath) {
    // Whichever of "/" and "\" comes later counts; with neither, the index is -1 and the result is
    // the empty string.
    int indexOfSeparator = Math.max(chosenPath.lastIndexOf("/"), chosenPath.lastIndexOf("\\"));
    return chosenPath.substring(0, indexOfSeparator + 1);
  }

  private static String getPathPrefix(String inputText) {
    // A trailing space means the caret starts a new, still empty word.
    if (inputText.endsWith(" ")) {
      return "";// ends with whitespace so there is no path to complete
    }

    // Split on spaces, but a quoted part that contains spaces stays one piece, so the caller can
    // check the last piece for a leading quote.
    List<String> parts = StringUtil.splitHonorQuotes(inputText, ' ');
    if (parts.isEmpty()) {
      return "";
    }
    return parts.get(parts.size() - 1);
  }

  private static String getPrefixForCompletion(String chosenPath) {
    int indexOfSeparator = Math.max(chosenPath.lastIndexOf("/"), chosenPath.lastIndexOf("\\"));
    if (indexOfSeparator != -1) {
      return chosenPath.substring(indexOfSeparator + 1);
    }
    return chosenPath;
  }

  private static class FrameworkPathLookupElement extends LookupElement {
    private final VirtualFile myChild;
    private final String myName;
    private final int startOffset;

    public FrameworkPathLookupElement(VirtualFile child, String name, int startOffset) {
      myChild = child;
      myName = name;
      this.startOffset = startOffset;
    }

    @NotNull
    public String getLookupString() {
      if (myChild.isDirectory()) {
        // A directory's lookup string ends in "/", so the inserted text can be completed further
        // inside it.
        String s = myChild.getName() + "/";
        if (s != null) {
          return s;
        }
      }
      else {
        String name = myChild.getName();
        if (name != null) {
          return name;
        }
      }
      throw new IllegalStateException();
    }

    public void renderElement(LookupElementPresentation presentation) {
      presentation.setItemText(myName);
      Icon icon;
      if (myChild.isDirectory()) {
        icon = PlatformIcons.DIRECTORY_CLOSED_ICON;
      }
      else {
        icon = myChild.getFileType().getIcon();
      }
      presentation.setIcon(icon);
    }

    @Override
    public void handleInsert(InsertionContext context) {
      // Quotes are added only when the word was not already quoted and the shown name contains a
      // space; the opening quote goes in first, at the word's start, and the tail offset is read
      // after that insert.
      if (startOffset != -1 && myName.contains(" ")) {
        Document document = context.getEditor().getDocument();
        document.insertString(startOffset, "\"");
        document.insertString(context.getTailOffset(), "\"");
      }
    }

    @Override
    public boolean isCaseSensitive() {
      // Whether matching is case-sensitive follows the file system's case sensitivity.
      return SystemInfo.isFileSystemCaseSensitive;
    }
  }
}
