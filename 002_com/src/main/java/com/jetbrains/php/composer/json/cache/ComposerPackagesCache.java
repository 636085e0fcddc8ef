/*
 * Keeps a JSON array of Composer package names in a file under the IDE system directory and
 * refreshes it in the background. reload picks the source of names. Without a project config file
 * it downloads Packagist names. With one, it writes a composer.json in the cache directory that
 * holds only the user's repositories, runs Composer's validate command there, and then asks
 * Composer for package names, using Packagist names if that reports an error. Each step reports to
 * ComposerPackagesCacheStatusProvider, first REFRESHING and then the source used or a failure
 * status, while the work moves between the calling thread, the event dispatch thread and pooled
 * threads.
 */
package com.jetbrains.php.composer.json.cache;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.intellij.execution.process.CapturingProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.json.JsonUtil;
import com.intellij.json.psi.JsonElementGenerator;
import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonPsiUtil;
import com.intellij.lang.Language;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.composer.ComposerConfigUtils;
import com.jetbrains.php.composer.ComposerDataService;
import com.jetbrains.php.composer.ComposerUtils;
import com.jetbrains.php.composer.actions.ComposerCommandRunner;
import com.jetbrains.php.composer.addDependency.ComposerPackagesUtil;
import com.jetbrains.php.composer.addDependency.ShowPackageNamesResult;
import com.jetbrains.php.composer.execution.ComposerExecution;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members; the private constructor below keeps it from being instantiated.
 */
public final class ComposerPackagesCache {

  private static final Logger LOG = Logger.getInstance(ComposerPackagesCache.class);
  @NonNls
  private static final String CACHE_FILE_NAME = "composer-cache.json";
  @NonNls
  public static final String PACKAGES_CACHE_DIR = "composer_packages";

  private ComposerPackagesCache() {
  }

  /**
   * The synchronized lock covers only scheduling: the downloads and Composer runs happen after
   * this method returns, so two reloads can still overlap in that later work.
   */
  public static synchronized void reload(@Nullable Project project) {
    // In tests and headless runs nothing is refreshed and no status is set.
    if (ApplicationManager.getApplication().isUnitTestMode() || ApplicationManager.getApplication().isHeadlessEnvironment()) return;
    VirtualFile file = project == null ? null : ComposerDataService.getInstance(project).getConfigFile();
    // A PSI lookup needs read access, hence ReadAction; psiFile is null when there is no project
    // or no config file.
    PsiFile psiFile = ReadAction.compute(() -> project != null && file != null ? PsiManager.getInstance(project).findFile(file) : null);
    ComposerPackagesCacheStatusProvider.getInstance().setStatus(ComposerPackagesCacheStatusProvider.Status.REFRESHING,
                                                                project,
                                                                psiFile);
    try {
      if (file == null) {
        // Packagist names are fetched on a pooled thread, so IOException from that download is
        // handled inside the lambda; the outer catch never sees it.
        ApplicationManager.getApplication().executeOnPooledThread(() -> {
          try {
            store(ComposerPackagesUtil.getPackagistPackageNames());
            ComposerPackagesCacheStatusProvider.getInstance()
              .setStatus(ComposerPackagesCacheStatusProvider.Status.PACKAGIST, project, psiFile);
          }
          catch (IOException e) {
            LOG.warn("Composer cache could not be downloaded");
            ComposerPackagesCacheStatusProvider.getInstance()
              .setStatus(ComposerPackagesCacheStatusProvider.Status.NOT_DEFINED, project, psiFile);
          }
        });
      }
      else {
        // When the config file cannot be parsed, the method returns and the status set above is
        // left at REFRESHING.
        if (ComposerConfigUtils.parseJson(file) == null) {
          return;
        }

        // Can throw IOException if the directory cannot be created, which the first catch below
        // turns into NOT_DEFINED.
        VirtualFile cacheDir = getOrCreateCacheDir();
        // updateComposerCache runs on the event dispatch thread because it changes PSI inside a
        // write action.
        ApplicationManager.getApplication().invokeLater(() -> updateComposerCache(project, cacheDir, file, psiFile));
      }
    }
    catch (IOException ignore) {
      ComposerPackagesCacheStatusProvider.getInstance()
        .setStatus(ComposerPackagesCacheStatusProvider.Status.NOT_DEFINED, project, psiFile);
      LOG.warn("Composer cache could not be downloaded");
    }
    catch (JsonSyntaxException ignore) {
      ComposerPackagesCacheStatusProvider.getInstance()
        .setStatus(ComposerPackagesCacheStatusProvider.Status.INVALID_JSON, project, psiFile);
    }
  }

  /**
   * Runs four steps in order: build the simplified composer.json, validate it with Composer, fetch
   * names, then store them and set the status. Fetching only runs after validation exits with code
   * 0.
   */
  private static void updateComposerCache(@NotNull Project project, @NotNull VirtualFile cacheDir, VirtualFile file, PsiFile psiFile) {
    // Returns null when the project is disposed, the cache directory has no PSI form, or the copy
    // could not be found or made.
    VirtualFile composerCopy = WriteAction.compute(() -> createSimplifiedComposer(cacheDir, project, file));
    if (composerCopy == null) {
      ComposerPackagesCacheStatusProvider.getInstance()
        .setStatus(ComposerPackagesCacheStatusProvider.Status.NOT_DEFINED, project, psiFile);
      LOG.warn("No composer.json copy was created");
      return;
    }

    ComposerExecution execution = ComposerDataService.getInstance(project).getComposerExecution();
    // The command's working directory is the cache directory holding the copy, so Composer reads
    // that file and not the user's. If the current thread has no progress indicator, an empty one
    // is used.
    ComposerCommandRunner executor = new ComposerCommandRunner(execution, project, composerCopy.getParent().getPath(),
                                                               EmptyProgressIndicator
                                                                 .notNullize(ProgressManager.getInstance().getProgressIndicator()));
    ApplicationManager.getApplication().executeOnPooledThread(
      () -> executor.runCommand(ComposerUtils.getValidateCommand(), new CapturingProcessAdapter() {
        @Override
        public void processTerminated(@NotNull final ProcessEvent event) {
          if (event.getExitCode() == 0) {
            // Fetching names is moved to its own pooled thread rather than run inside the process
            // listener callback.
            ApplicationManager.getApplication().executeOnPooledThread(() -> {
              try {
                final Pair<List<String>, ComposerPackagesCacheStatusProvider.Status> result = getCustomPackagesNames(project, composerCopy);
                store(result.first);
                ComposerPackagesCacheStatusProvider.getInstance().setStatus(result.second, project, psiFile);
              }
              catch (IOException e) {
                ComposerPackagesCacheStatusProvider.getInstance()
                  .setStatus(ComposerPackagesCacheStatusProvider.Status.NOT_DEFINED, project, psiFile);
                LOG.warn("Composer cache could not be downloaded");
              }
            });
          }
          else {
            // Any nonzero exit code from validate leaves the stored list untouched.
            ComposerPackagesCacheStatusProvider.getInstance().setStatus(ComposerPackagesCacheStatusProvider.Status.NOT_DEFINED, project, psiFile);
            LOG.warn("composer.json is not valid, packages cache has not been updated");
          }
        }
      }));
  }

  /**
   * Resolves the parent of the cache file path, the composer_packages folder under the system
   * path, and creates it and any missing parents when it is absent or is not a directory.
   */
  public static VirtualFile getOrCreateCacheDir() throws IOException {
    final VirtualFile file = LocalFileSystem.getInstance().findFileByNioFile(getDefaultCachePath().getParent());
    return file != null && file.isDirectory()
           ? file
           : VfsUtil.createDirectories(getDefaultCachePath().getParent().toString());
  }

  /**
   * Needs write access, which the caller supplies through WriteAction. The document is saved at
   * the end so the file on disk holds the new repositories before Composer reads it.
   */
  @Nullable
  private static VirtualFile createSimplifiedComposer(@NotNull VirtualFile dir,
                                                      @NotNull Project project,
                                                      @NotNull VirtualFile userComposer) {
    if (project.isDisposed()) return null;

    final PsiDirectory directory = PsiManager.getInstance(project).findDirectory(dir);
    if (directory == null) return null;

    final PsiFile jsonCopy = getOrCreateComposerJsonCopy(project, directory);
    if (jsonCopy == null) return null;

    final JsonProperty newRepos = getNewRepoProperty(project, userComposer);
    replaceWithUserRepos(newRepos, (JsonFile)jsonCopy);

    final FileDocumentManager documentManager = FileDocumentManager.getInstance();
    final Document document = documentManager.getDocument(jsonCopy.getVirtualFile());
    if (document != null) documentManager.saveDocument(document);

    return jsonCopy.getVirtualFile();
  }

  @Nullable
  private static PsiFile getOrCreateComposerJsonCopy(@NotNull Project project, PsiDirectory directory) {
    PsiFile psiFile = directory.findFile("composer.json");
    if (psiFile != null) return psiFile;

    final @NonNls FileTemplate template = FileTemplateManager.getInstance(project).getInternalTemplate("composer.json");
    final String text = template.getText()
      .replace("#[[$email$]]#", "user@gmail.com")
      .replace("#[[$stability$]]#", "stable")
      .replace("#[[$END$]]#", "")
      .replace("#[[$vendor_name$]]#/#[[$package_name$]]#", "dummy/dummy");

    psiFile = PsiFileFactory.getInstance(project).createFileFromText("composer.json", Objects.requireNonNull(Language.findLanguageByID("JSON")), text);
    // add places a copy in the directory, so the file returned is the one in the directory, not
    // the in-memory file from the factory.
    psiFile = directory.add(psiFile).getContainingFile();
    return psiFile;
  }

  /**
   * Gives the copy the given repositories property, replacing an existing one or adding it if
   * absent. If the file has no top-level object, nothing changes.
   */
  private static void replaceWithUserRepos(JsonProperty newRepos, JsonFile psiFile) {
    final JsonObject topLevelObject = JsonUtil.getTopLevelObject(psiFile);
    if (topLevelObject == null) return;

    final JsonProperty repos = topLevelObject.findProperty("repositories");
    // Undo-transparent, so this edit does not show up as a user step in undo history.
    CommandProcessor.getInstance().runUndoTransparentAction(() -> WriteAction.run(() -> {
      final PsiDocumentManager manager = PsiDocumentManager.getInstance(psiFile.getProject());
      final Document document = manager.getDocument(psiFile);
      if (document == null) return;
      // The document is committed first so the PSI matches its text before the tree is changed.
      manager.commitDocument(document);

      if (repos != null) {
        repos.replace(newRepos);
      }
      else {
        JsonPsiUtil.addProperty(topLevelObject, newRepos, false);
      }
    }));
  }

  @NotNull
  private static JsonProperty getNewRepoProperty(@NotNull Project project,
                                                 @NotNull VirtualFile userComposer) {
    // The default is an empty repositories object, so the copy always ends up with the property
    // even when the user file has none.
    JsonProperty newRepos = new JsonElementGenerator(project).createProperty("repositories", "{}");

    final JsonFile jsonFile = (JsonFile)PsiManager.getInstance(project).findFile(userComposer);
    final JsonObject jsonObject = JsonUtil.getTopLevelObject(jsonFile);
    if (jsonObject != null) {
      // The user's own property element is returned and later used as the replacement in the copy.
      final JsonProperty userRepos = ReadAction.compute(() -> jsonObject.findProperty("repositories"));
      if (userRepos != null) newRepos = userRepos;
    }

    return newRepos;
  }

  @NotNull
  private static List<String> load(@NotNull final Path cacheFilePath) {
    try (Reader reader = Files.newBufferedReader(cacheFilePath, StandardCharsets.UTF_8)) {
      //noinspection UnnecessaryLocalVariable
      final List<String> packages = ObjectUtils.notNull(new GsonBuilder().create().fromJson(reader, new TypeToken<ArrayList<String>>() {
      }.getType()), Collections.emptyList());
      return packages;
    }
    catch (NoSuchFileException exception) {
      // A missing file is expected before the first store, so it is logged at info level, unlike
      // other read errors.
      LOG.info("Composer packages cache " + cacheFilePath + " was not found");
    }
    catch (IOException exception) {
      LOG.warn("Failed to load composer package cache " + cacheFilePath, exception);
    }
    catch (JsonSyntaxException e) {
      LOG.warn("Malformed composer packages cache", e);
    }

    // Every failure path ends with an empty list, so callers never get null.
    return Collections.emptyList();
  }

  /**
   * If Composer reports an error, Packagist names with status PACKAGIST are returned instead.
   * Otherwise Composer's names are returned with EMPTY when the list is null or empty and COMPOSER
   * when it is not. Only the Packagist download can throw IOException here.
   */
  private static Pair<List<String>, ComposerPackagesCacheStatusProvider.Status> getCustomPackagesNames(@NotNull Project project,
                                                                                                      @NotNull VirtualFile file)
    throws IOException {
    final ShowPackageNamesResult names = ComposerPackagesUtil
      .getPackagesNames(project, file, EmptyProgressIndicator.notNullize(ProgressManager.getInstance().getProgressIndicator()));

    if (names.getError() != null) {
      final List<String> packagistPackageNames = ComposerPackagesUtil.getPackagistPackageNames();
      return Pair.create(packagistPackageNames, ComposerPackagesCacheStatusProvider.Status.PACKAGIST);
    }

    return Pair.create(names.getPackageNames(), ContainerUtil.isEmpty(names.getPackageNames())
                                                ? ComposerPackagesCacheStatusProvider.Status.EMPTY
                                                : ComposerPackagesCacheStatusProvider.Status.COMPOSER);
  }

  private static void store(@NotNull List<String> newValue) {
    try {
      // The directory is ensured before every write because the writer cannot create missing
      // folders.
      getOrCreateCacheDir();
      // The writer replaces any existing file content, so the whole cached list is rewritten each
      // time.
      try (Writer writer = Files.newBufferedWriter(getDefaultCachePath(), StandardCharsets.UTF_8)) {
        new GsonBuilder().create().toJson(newValue, writer);
      }
    }
    catch (IOException exception) {
      LOG.warn("Failed to save " + CACHE_FILE_NAME + " composer package cache", exception);
    }
  }

  @NotNull
  private static Path getDefaultCachePath() {
    // Paths are resolved against the IDE system directory, so the cache is shared by every project
    // in the same IDE installation.
    return Paths.get(PathManager.getSystemPath(), PACKAGES_CACHE_DIR, CACHE_FILE_NAME);
  }

  @NotNull
  public static List<String> getPackageNames() {
    // Reads from disk on every call, with no copy kept in memory.
    return load(getDefaultCachePath());
  }

  @Nullable
  public static String getValidComposerJson() {
    // Returns the cache file path as text. The body never yields null.
    return getDefaultCachePath().toString();
  }
}
