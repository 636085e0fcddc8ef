/*
 * Maps debugger positions between Twig templates and the compiled PHP classes stored in the
 * configured Twig cache directory. The template path of a compiled file comes from a fixed line
 * near the file's end, or else from the last string argument of the first `new` expression in
 * `getSourceContext`. Lines are translated with the key/value pairs found in `getDebugInfo`, where
 * keys are compiled lines and values are template lines, both 1-based, while debugger positions
 * are 0-based. `mapToPhp` scans every cache file that mentions the template's name and keeps the
 * newest match. If the debug state service is missing or not well configured, both mapping
 * directions return the given position unchanged.
 */
package com.jetbrains.twig.debug;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.impl.LoadTextUtil;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.util.text.Strings;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.debug.template.PhpTemplateDebugStateService;
import com.jetbrains.php.debug.template.PhpTemplateLanguagePathMapper;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.ArrayHashElement;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.NewExpression;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import com.jetbrains.twig.TwigFileType;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TwigDebugPathMapper extends PhpTemplateLanguagePathMapper {
  private static final Logger LOG = Logger.getInstance(TwigDebugPathMapper.class);
  public static final String TWIG_TEMPLATE = "TwigTemplate";
  public static final String GET_DEBUG_INFO = "getDebugInfo";
  public static final String GET_SOURCE_CONTEXT = "getSourceContext";
  /**
   * Prefix for every warning logged here.
   */
  public static final String TWIG = "Twig ";

  @Override
  public boolean isTemplateFileType(@NotNull FileType fileType) {
    return fileType.equals(TwigFileType.INSTANCE);
  }

  @Override
  public boolean isGeneratedFile(@NotNull VirtualFile file, @NotNull Project project) {
    TwigDebugStateService debugState = TwigDebugStateService.getInstance(project);
    // Without a usable configuration no file counts as generated.
    if (debugState == null || !debugState.isWellConfigured()) {
      return false;
    }
    String cachePath = debugState.getCachePath();
    // Passing `true` lets the VFS refresh so that a cache directory created after startup can
    // still be found.
    VirtualFile cacheDir = cachePath == null ? null : VfsUtil.findFile(Paths.get(cachePath), true);
    return VfsUtilCore.isUnder(file, Collections.singleton(cacheDir));
  }

  @Nullable
  @Override
  public XSourcePosition mapToTemplate(@Nullable XSourcePosition phpPosition, @NotNull Project project, @NotNull PhpPathMapper remotePathMapper) {
    if (phpPosition == null) {
      return null;
    }
    TwigDebugStateService debugState = TwigDebugStateService.getInstance(project);
    if (debugState == null || !debugState.isWellConfigured()) {
      LOG.warn(TWIG + PhpBundle.message("template.debug.cache.dir.is.not.specified"));
      // Falling back to the PHP position keeps the debugger on the compiled file instead of losing
      // the location.
      return phpPosition;
    }
    VirtualFile generatedFile = phpPosition.getFile();
    String path = getTemplatePath(generatedFile, project);
    if (path != null) {
      // In unit test mode the template is looked up by name beside the compiled file, and
      // otherwise the remote path is mapped to a local file.
      VirtualFile templateFile = ApplicationManager.getApplication().isUnitTestMode() ? generatedFile.getParent().findChild(path) : remotePathMapper.getLocalFile(path);
      if (templateFile != null) {
        int templateLine = getMappedLine(phpPosition.getLine(), generatedFile, project, false);
        // -1 means `getDebugInfo` has no entry for this line, so the PHP position is kept.
        if (templateLine != -1) {
          return XDebuggerUtil.getInstance().createPosition(templateFile, templateLine);
        }
      }
    }
    return phpPosition;
  }

  @Nullable
  @Override
  public XSourcePosition mapToPhp(@NotNull XSourcePosition templatePosition, @NotNull Project project, @NotNull PhpPathMapper remotePathMapper) {
    TwigDebugStateService instance = TwigDebugStateService.getInstance(project);
    if (instance == null || !instance.isWellConfigured()) {
      LOG.warn(TWIG + PhpBundle.message("template.debug.cache.dir.is.not.specified"));
      return templatePosition;
    }
    String cachePath = instance.getCachePath();
    final Path path;
    try {
      // `Paths.get` throws on a malformed path string, which here falls back to the template
      // position.
      path = Paths.get(cachePath);
    }
    catch (InvalidPathException ipe) {
      LOG.warn(TWIG + PhpBundle.message("template.debug.cache.dir.is.incorrect"));
      return templatePosition;
    }
    final VirtualFile cacheDir = VfsUtil.findFile(path, true);
    if (cacheDir == null) return templatePosition;
    VirtualFile file = templatePosition.getFile();
    // if file not twig then return
    if (!isTemplateFile(file)) return templatePosition;

    // In unit test mode only the bare file name is compared, which matches what `getContents`
    // yields for test fixtures.
    final String remoteFilePath = ApplicationManager.getApplication().isUnitTestMode()
                                  ? PathUtil.getFileName(file.getPath()) : remotePathMapper.getRemoteFilePath(file);
    if (remoteFilePath == null) return templatePosition;
    List<Pair<VirtualFile, Integer>> generatedFiles = new ArrayList<>();

    // A cheap text search for the file name filters cache files before their PSI is built.
    final String remoteFileName = PathUtil.getFileName(remoteFilePath);
    // The visitor returns true on every branch, so the whole cache tree is walked and every
    // matching compiled file is collected. PSI access needs the read action.
    ReadAction.run(() -> VfsUtilCore.processFilesRecursively(cacheDir, generatedFile -> {
      if (generatedFile.isDirectory()) return true;
      if (!Strings.contains(LoadTextUtil.loadText(generatedFile), remoteFileName)) return true;
      final String templatePath = getTemplatePath(generatedFile, project);
      // Separators are normalized, so Windows and Unix forms of the same path compare equal.
      if (FileUtil.pathsEqual(PathUtil.toSystemIndependentName(templatePath), PathUtil.toSystemIndependentName(remoteFilePath))) {
        final int generatedLine = getMappedLine(templatePosition.getLine(), generatedFile, project, true);
        if (generatedLine != -1) {
          generatedFiles.add(Pair.create(generatedFile, generatedLine));
          return true;
        }
      }
      return true;
    }));
    if (generatedFiles.isEmpty()) {
      LOG.warn(TWIG + PhpBundle.message("template.debug.php.file.not.found", file.getPath()));
    }
    // Several cache files can compile the same template, and the one with the latest modification
    // time on disk wins. An empty list yields the unchanged template position.
    Optional<Pair<VirtualFile, Integer>> max = generatedFiles.stream().max(Comparator.comparingLong(i -> new File(i.first.getPath()).lastModified()));
    return max.isPresent() ? XDebuggerUtil.getInstance().createPosition(max.get().first, max.get().second) : templatePosition;
  }

  /**
   * Tries to find template file path.
   * If template file was not found returns null.
   */
  @Nullable
  private static String getTemplatePath(@NotNull VirtualFile generatedFile, @NotNull Project project) {
    PsiFile psiFile = PsiManager.getInstance(project).findFile(generatedFile);
    if (psiFile instanceof PhpFile) {
      // The result, including null, is cached on the PSI file and dropped on any PSI modification
      // in the project.
      return CachedValuesManager.getCachedValue(psiFile, () -> {
        String standardPath = extractPathFromStandardTemplate(generatedFile);
        if (standardPath != null) {
          return CachedValueProvider.Result.create(standardPath, PsiModificationTracker.MODIFICATION_COUNT);
        }
        PhpClass phpClass = PhpPsiUtil.findClass((PhpFile)psiFile, c -> c.getName().contains(TWIG_TEMPLATE));
        if (phpClass != null) {
          Method getSourceContext = phpClass.findMethodByName(GET_SOURCE_CONTEXT);
          // Takes the first `new` expression in `getSourceContext` and treats its last argument as
          // the template path. Only a string literal is accepted, and `getContents` gives its text
          // without quotes.
          NewExpression newExpression = SyntaxTraverser.psiTraverser(getSourceContext).filter(NewExpression.class).first();
          PsiElement[] parameters = newExpression == null ? null : newExpression.getParameters();
          PsiElement path = parameters == null || parameters.length == 0 ? null : parameters[parameters.length - 1];
          String templatePath = path instanceof StringLiteralExpression ? ((StringLiteralExpression)path).getContents() : null;
          return CachedValueProvider.Result.create(templatePath, PsiModificationTracker.MODIFICATION_COUNT);
        }
        return CachedValueProvider.Result.create(null, PsiModificationTracker.MODIFICATION_COUNT);
      });
    }
    return null;
  }

  private static @Nullable String extractPathFromStandardTemplate(@NotNull VirtualFile generatedFile) {
    String[] lines = StringUtil.splitByLines(LoadTextUtil.loadText(generatedFile).toString());
    // Example: a 10-line file whose last line is not blank reads index 7, and if the last line is
    // blank it reads index 6. The chosen line must split into exactly three comma-separated parts,
    // so a path containing a comma is rejected.
    if (lines.length < 4) return null;
    int pathLineIndex = 3;
    if (lines[lines.length - 1].isBlank()) pathLineIndex++;
    String pathLine = lines[lines.length - pathLineIndex];
    String[] args = pathLine.split(",");
    if (args.length != 3) return null;
    // The third part is trimmed, a trailing `);` is removed and then the quotes are stripped.
    String path = StringUtil.unquoteString(StringUtil.trimEnd(args[2].trim(), ");"));
    VirtualFile file = VfsUtil.findFile(Path.of(path), true);
    // The path is used only if it names an existing local file of Twig type, and otherwise the
    // caller falls back to the `getSourceContext` search.
    if (file == null || !TwigFileType.INSTANCE.equals(file.getFileType())) return null;
    return path;
  }

  /**
   * Returns mapped line number using the line map in the getDebugInfo method of the compiled template.
   * If forward is true returns the corresponding line in PHP file, otherwise returns the corresponding line number in template.
   */
  private static int getMappedLine(int position, VirtualFile generatedFile, @NotNull Project project, boolean forward) {
    PsiFile psi = PsiManager.getInstance(project).findFile(generatedFile);
    if (!(psi instanceof PhpFile)) return -1;
    PhpClass phpClass = PhpPsiUtil.findClass((PhpFile)psi, c -> c.getName().contains(TWIG_TEMPLATE));
    if (phpClass == null) return -1;
    Method getDebugInfo = phpClass.findMethodByName(GET_DEBUG_INFO);
    // Every array hash element inside `getDebugInfo` is taken as a mapping entry.
    JBIterable<ArrayHashElement> hashElements = SyntaxTraverser.psiTraverser(getDebugInfo).filter(ArrayHashElement.class);
    return forward ? getGeneratedLine(position, hashElements) : getTemplateLine(position, hashElements);
  }

  private static int getGeneratedLine(int templateLine, @NotNull Iterable<ArrayHashElement> hashElements) {
    ArrayHashElement element = ContainerUtil.find(hashElements, el -> el.getValue() != null && StringUtil.parseInt(el.getValue().getText(), -1) == templateLine + 1);
    return element == null || element.getKey() == null ? -1 : StringUtil.parseInt(element.getKey().getText(), -1) - 1;
  }

  private static int getTemplateLine(int genLine, @NotNull Iterable<ArrayHashElement> hashElements) {
    ArrayHashElement element = ContainerUtil.find(hashElements, el -> el.getKey() != null && StringUtil.parseInt(el.getKey().getText(), -1) -1 == genLine);
    return element == null || element.getValue() == null ? -1 : StringUtil.parseInt(element.getValue().getText(), -1) - 1;
  }

  @Override
  protected PhpTemplateDebugStateService getTemplateDebugInstance(@NotNull Project project) {
    return TwigDebugStateService.getInstance(project);
  }
}
