/*
 * Loads the project's command-line tool descriptors, which are XML files in a descriptor
 * directory, parses them lazily, and tracks a working folder for "cd" commands typed into the tool
 * console. initialize runs readData once; readData wraps each descriptor file in a cached value
 * and builds one more cached value, myCommands, that joins the commands of every parsed file.
 * Callers read commands, aliases, help texts and parse errors from those caches. To edit, a caller
 * takes deep copies from cloneData and passes them back to loadChanged, which writes files through
 * saveData and then reruns readData. Only the console-placement flag is persisted as component
 * state, and it lives in a static field shared by every instance.
 */
package com.jetbrains.php.framework;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.php.FrameworkBundle;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.SAXException;

/**
 * Persisted in the workspace file; the descriptors themselves are plain files and are not part of
 * this state.
 */
@State(name = "FrameworkServiceSettings", storages = {@Storage(file = "$WORKSPACE_FILE$")})
public class FrameworkDataService implements PersistentStateComponent<FrameworkDataService.FrameworkState> {
  @NonNls private static final Logger LOG = Logger.getInstance("#" + FrameworkDataService.class.getName());
  @NonNls private static final String DIRECTORY = "commandlinetools";
  // Used only when the base directory has no usable .idea directory; it sits directly under the
  // base directory.
  @NonNls private static final String OLD_DIRECTORY = ".commandlinetools";
  @NonNls public static final String SCHEMA_DIRECTORY = "schemas";
  @NonNls public static final String SCHEMA_FILENAME = "frameworkDescriptionVersion1.1.xsd";
  public static final int CURRENT_VERSION = 1;
  // Classpath resource that saveData copies into the schemas subdirectory whenever the schema file
  // is absent there.
  @NonNls private static final String SCHEMA_RESOURCE_PATH = "/resources/" + SCHEMA_FILENAME;
  private final Project myProject;
  // Starts as the project base path and changes only when handleChangeDirectoryCommand resolves an
  // existing directory.
  private String myWorkingFolder;
  // One entry per descriptor file, each backed by a FrameworkCachedProvider; the pair holds the
  // parsed description and null, or null and an error message. Several methods cast the provider
  // back to read its file.
  private final List<CachedValue<Pair<FrameworkConfigurationDescription, String>>> myFrameworks = new ArrayList<CachedValue<Pair<FrameworkConfigurationDescription, String>>>();
  // Sums the modification counts of all descriptor files so that myCommands is recomputed when any
  // one of them changes; counts 3 and 5 give 8, and an edit to either file raises the total.
  private final ModificationTracker myFrameworksModificationTracker = new ModificationTracker() {
    public long getModificationCount() {
      long result = 0;
      for (CachedValue<Pair<FrameworkConfigurationDescription, String>> framework : myFrameworks) {
        result += ((FrameworkCachedProvider)framework.getValueProvider()).myFile.getModificationCount();
      }
      return result;
    }
  };
  // Assigned only by readData, so initialize must run before getCommands.
  private CachedValue<List<FrameworkCommand>> myCommands;
  private boolean isInitialized;
  // Static, so all projects share one flag; getState and loadState copy it to and from
  // FrameworkState.
  private static boolean isConsoleInToolWindow = true;

  // The base directory is asserted non-null because its path becomes the initial working folder.
  public FrameworkDataService(Project project, UltimateVerifier verifier) {
    PluginVerifier.verifyUltimatePlugin(verifier);
    myProject = project;
    VirtualFile baseDir = project.getBaseDir();
    LOG.assertTrue(baseDir != null);
    myWorkingFolder = baseDir.getPath();
    isInitialized = false;
  }

  // Reads once; later calls do nothing, while loadChanged still reruns readData. Off the dispatch
  // thread the read is wrapped in a read action so the virtual file system may be accessed.
  public void initialize() {
    if (!isInitialized) {
      if (ApplicationManager.getApplication().isDispatchThread()) {
        readData();
      }
      else {
        ApplicationManager.getApplication().runReadAction(new Runnable() {
          public void run() {
            readData();
          }
        });
      }
      isInitialized = true;
    }
  }

  public static boolean isConsoleInToolWindow() {
    return isConsoleInToolWindow;
  }

  public static void setConsoleInToolWindow(boolean consoleInToolWindow) {
    isConsoleInToolWindow = consoleInToolWindow;
  }

  /** The charset the tools' output is read in: the system's. */
  public static Charset getConsoleCharset() {
    return Charset.defaultCharset();
  }

  // Documents are built before the write action and written inside it. Files in the directory
  // whose names are not in the list are deleted, the schema is put in place, and then each parsed
  // description is written.
  private void saveData(final List<FrameworkFileData> frameworksCache) {
    // Keyed by framework name, so two descriptions with the same name end up as one file, the
    // later one overwriting the earlier.
    final HashMap<String, Pair<Document, FrameworkDescription>> descriptions = new HashMap<String, Pair<Document, FrameworkDescription>>();
    final List<String> fileNames = new ArrayList<String>(frameworksCache.size());
    for (FrameworkFileData frameworkTrinity : frameworksCache) {
      final FrameworkConfigurationDescription framework = frameworkTrinity.getFramework();
      if (framework != null) {
        descriptions.put(framework.getName(), Pair.create(framework.getFramework().writeToDocument(framework.getCommands()),
                                                          framework.getFramework()));
      }
      // Recorded even when the framework is null, so a file that failed to parse is kept on disk,
      // but it is not rewritten.
      fileNames.add(frameworkTrinity.getFileName());
    }
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      public void run() {
        VirtualFile descriptorsDir = getDescriptionsDir(myProject, true);
        if (descriptorsDir == null) return;
        // Added inside the write action so the deletion loop below skips the schemas subdirectory.
        fileNames.add(SCHEMA_DIRECTORY);//do not delete schemas directory
        for (VirtualFile oldChild : descriptorsDir.getChildren()) {
          try {
            if (!fileNames.contains(oldChild.getName())) {
              oldChild.delete(this);
            }
          }
          catch (IOException e) {
            LOG.error(e);
          }
        }
        VirtualFile schemaDirectory = descriptorsDir.findChild(SCHEMA_DIRECTORY);
        // A plain file named schemas is deleted and replaced by a directory.
        if (schemaDirectory == null || !schemaDirectory.isDirectory()) {
          try {
            if (schemaDirectory != null) {
              schemaDirectory.delete(this);
            }
            schemaDirectory = descriptorsDir.createChildDirectory(this, SCHEMA_DIRECTORY);
          }
          catch (IOException e) {
            LOG.error(e);
          }
        }
        if (schemaDirectory.findChild(SCHEMA_FILENAME) == null) {
          URL resourceUrl = FrameworkDataService.class.getResource(SCHEMA_RESOURCE_PATH);
          try {
            VirtualFile ideaSchemaFile = VfsUtil.findFileByURL(resourceUrl);
            VfsUtilCore.copyFile(this, ideaSchemaFile, schemaDirectory);
          }
          catch (IOException e) {
            LOG.error(e);
          }
        }
        for (Map.Entry<String, Pair<Document, FrameworkDescription>> documentStringEntry : descriptions.entrySet()) {
          try {
            // The target name comes from the framework name, not from the entry's file name; a
            // framework named Symfony is written to Symfony.xml.
            final String childName = getFileName(documentStringEntry.getKey());
            VirtualFile newFile = descriptorsDir.findChild(childName);
            if (newFile == null) {
              newFile = descriptorsDir.createChildData(this, childName);
            }
            // Lines are separated by "\n" whatever the platform.
            final String text = JDOMUtil.writeDocument(documentStringEntry.getValue().getFirst(), "\n");
            VfsUtil.saveText(newFile, text);
          }
          catch (IOException e) {
            LOG.error(e);
          }
        }
      }
    });
  }

  public FrameworkState getState() {
    return new FrameworkState(isConsoleInToolWindow);
  }

  public void loadState(final FrameworkState state) {
    isConsoleInToolWindow = state.isConsoleInToolWindow;
  }

  // Sanitizes the name into a valid file name and appends ".xml"; "Symfony" gives "Symfony.xml".
  @NonNls
  public static String getFileName(String name) {
    return FileUtil.sanitizeFileName(name) + ".xml";
  }

  // Returns the cached concatenation, recomputed only when the summed modification count changes.
  public List<FrameworkCommand> getCommands() {
    return myCommands.getValue();
  }

  // Flushes descriptor documents that have unsaved editor changes to disk, so that the cached
  // parses, which read the file's input stream, see the current text.
  public void saveEditedDescriptions() {
    FileDocumentManager docManager = FileDocumentManager.getInstance();
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> framework : myFrameworks) {
      VirtualFile file = ((FrameworkCachedProvider)framework.getValueProvider()).myFile;
      if (docManager.isFileModified(file)) {
        com.intellij.openapi.editor.Document document = docManager.getDocument(file);
        if (document != null) {
          docManager.saveDocument(document);
        }
      }
    }
  }

  // Replaces all caches. Subdirectories such as schemas are skipped, and a missing descriptor
  // directory leaves the list empty, so the command list is empty too.
  private void readData() {
    myFrameworks.clear();
    CachedValuesManager cachedManager = CachedValuesManager.getManager(myProject);
    VirtualFile descriptorsDir = getDescriptionsDir(myProject, false);
    if (descriptorsDir != null) {
      VirtualFile[] descriptors = descriptorsDir.getChildren();
      for (VirtualFile descriptor : descriptors) {
        if (!descriptor.isDirectory()) {
          CachedValue<Pair<FrameworkConfigurationDescription, String>> cachedFramework =
            cachedManager.createCachedValue(new FrameworkCachedProvider(descriptor), false);
          myFrameworks.add(cachedFramework);
        }
      }
    }
    // Commands are collected in myFrameworks order; files that failed to parse contribute nothing.
    myCommands = cachedManager.createCachedValue(new CachedValueProvider<List<FrameworkCommand>>() {
      public Result<List<FrameworkCommand>> compute() {
        List<FrameworkCommand> commands = new ArrayList<FrameworkCommand>();
        for (CachedValue<Pair<FrameworkConfigurationDescription, String>> framework : myFrameworks) {
          final FrameworkConfigurationDescription description = framework.getValue().getFirst();
          if (description != null) {
            commands.addAll(description.getCommands());
          }
        }
        return new Result<List<FrameworkCommand>>(commands, myFrameworksModificationTracker);
      }
    }, false);
  }

  // Parses one descriptor file. The result depends on the file, so the platform recomputes it
  // after the file changes.
  private static class FrameworkCachedProvider implements CachedValueProvider<Pair<FrameworkConfigurationDescription, String>> {
    private final VirtualFile myFile;

    private FrameworkCachedProvider(VirtualFile file) {
      myFile = file;
    }

    public Result<Pair<FrameworkConfigurationDescription, String>> compute() {
      FrameworkConfigurationDescription value = null;
      String errorMessage = null;
      try {
        Document document = JDOMUtil.loadDocument(myFile.getInputStream());
        value = readFromDocument(document, myFile.getName());
      }
      catch (IOException e) {
        LOG.warn("Failed to read command line tools config file " + FileUtil.toSystemDependentName(myFile.getPath()), e);
        // I/O errors get a localized message carrying the exception text; parse errors below
        // report the exception message alone.
        errorMessage = FrameworkBundle.message("framework.data.service.failed.to.read.command.line.tools.config.file.0", e.getMessage());
      }
      catch (JDOMException e) {
        LOG.warn("Failed to read command line tools config file " + FileUtil.toSystemDependentName(myFile.getPath()), e);
        errorMessage = e.getMessage();
      }
      catch (SAXException e) {
        // Raised by readFromDocument when the root element is not "framework"; unlike the other
        // two cases it is not logged.
        errorMessage = e.getMessage();
      }
      // On success the pair is the description and null; on any caught failure it is null and the
      // message.
      return new Result<Pair<FrameworkConfigurationDescription, String>>(Pair.create(value, errorMessage), myFile);
    }
  }


  // Prefers .idea/commandlinetools. Once .idea exists as a valid directory, .commandlinetools is
  // never consulted. Returns null when the chosen directory is absent and creation is off, when
  // creation fails, or when the entry found is not a valid directory.
  @Nullable
  static VirtualFile getDescriptionsDir(Project project, boolean createIfNotFound) {
    VirtualFile baseDir = project.getBaseDir();
    if (baseDir == null) return null;
    VirtualFile ideaDir = baseDir.findChild(".idea");
    VirtualFile descriptorsDir;
    if (ideaDir != null && ideaDir.isValid() && ideaDir.isDirectory()) {
      descriptorsDir = ideaDir.findChild(DIRECTORY);
      if (descriptorsDir == null && createIfNotFound) {
        try {
          // A freshly created directory is returned without the validity check below.
          return VfsUtil.createDirectoryIfMissing(ideaDir, DIRECTORY);
        }
        catch (IOException e) {
          LOG.warn(e);
          return null;
        }
      }
      if (descriptorsDir != null && descriptorsDir.isValid() && descriptorsDir.isDirectory()) {
        return descriptorsDir;
      }
      else {
        return null;
      }
    }
    descriptorsDir = baseDir.findChild(OLD_DIRECTORY);
    if (descriptorsDir == null && createIfNotFound) {
      try {
        return VfsUtil.createDirectoryIfMissing(baseDir, OLD_DIRECTORY);
      }
      catch (IOException e) {
        LOG.warn(e);
        return null;
      }
    }
    if (descriptorsDir != null && descriptorsDir.isValid() && descriptorsDir.isDirectory()) {
      return descriptorsDir;
    }
    else {
      return null;
    }
  }

  // When the file has commands, the description is taken from the first command and the rest are
  // assumed to share it; with none, it is read from the root element.
  static FrameworkConfigurationDescription readFromDocument(Document document, final String fileName) throws SAXException {
    final Element frameworkElement = document.getRootElement();
    if ("framework".equals(frameworkElement.getName())) {
      final List<FrameworkCommand> frameworkCommands = FrameworkDescription.readCommandsFromElement(frameworkElement, fileName);
      final FrameworkDescription framework;
      if (frameworkCommands.isEmpty()) {
        framework = FrameworkDescription.readFromElement(frameworkElement, fileName);
      }
      else {
        framework = frameworkCommands.get(0).getFrameworkDescription();
      }
      return new FrameworkConfigurationDescription(framework, frameworkCommands);
    }
    throw new SAXException(FrameworkBundle.message("framework.data.service.root.element.must.be.0", "framework"));
  }

  // Returns deep copies, so edits leave the cached originals untouched. Each cloned command is
  // re-pointed at the cloned framework. Parsed entries are renamed after their framework:
  // tools.xml holding a framework named Symfony becomes Symfony.xml, and saveData later writes
  // that file and deletes tools.xml because its name is not in the list.
  public List<FrameworkFileData> cloneData() {
    // Unsaved editor text is saved first so the copies reflect it.
    saveEditedDescriptions();
    final List<FrameworkFileData> newFrameworks = new ArrayList<FrameworkFileData>(myFrameworks.size());
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> frameworkCachedValue : myFrameworks) {
      final Pair<FrameworkConfigurationDescription, String> value = frameworkCachedValue.getValue();
      final FrameworkConfigurationDescription framework = value.getFirst();
      if (framework == null) {
        // Failed files keep their own name and error so that saveData leaves them on disk.
        newFrameworks.add(new FrameworkFileData(null, value.getSecond(), ((FrameworkCachedProvider)frameworkCachedValue.getValueProvider())
          .myFile.getName()));
      }
      else {
        FrameworkDescription newFramework = framework.getFramework().cloneFramework();
        List<FrameworkCommand> oldCommands = framework.getCommands();
        List<FrameworkCommand> newCommands = new ArrayList<FrameworkCommand>(oldCommands.size());
        for (FrameworkCommand command : oldCommands) {
          FrameworkCommand newCommand = command.cloneCommand();
          newCommand.setFrameworkDescription(newFramework);
          newCommands.add(newCommand);
        }
        newFrameworks
          .add(new FrameworkFileData(new FrameworkConfigurationDescription(newFramework, newCommands), null, getFileName(newFramework.getName())));
      }
    }
    return newFrameworks;
  }

  // File names in myFrameworks order, including files that failed to parse.
  public List<String> getFileNames() {
    List<String> result = new ArrayList<String>(myFrameworks.size());
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> cachedValue : myFrameworks) {
      result.add(((FrameworkCachedProvider)cachedValue.getValueProvider()).myFile.getName());
    }
    return result;
  }

  // Keyed by alias, so when two frameworks share an alias the later one in myFrameworks order
  // wins; failed files are skipped.
  public Map<String, String> getAliasesAndHelp() {
    Map<String, String> result = new HashMap<String, String>();
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> cachedValue : myFrameworks) {
      FrameworkConfigurationDescription framework = cachedValue.getValue().getFirst();
      if (framework != null) {
        result.put(framework.getAlias(), framework.getHelp());
      }
    }
    return result;
  }

  public Map<String, String> getAliasesAndInvokeTexts() {
    Map<String, String> result = new HashMap<String, String>();
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> cachedValue : myFrameworks) {
      FrameworkConfigurationDescription framework = cachedValue.getValue().getFirst();
      if (framework != null) {
        result.put(framework.getAlias(), framework.getInvokeText());
      }
    }
    return result;
  }

  // Each message is paired with the file it came from; files that parsed successfully add nothing.
  public List<Pair<String, VirtualFile>> getErrorMessages() {
    final List<Pair<String, VirtualFile>> errorMessages = new ArrayList<Pair<String, VirtualFile>>();
    for (CachedValue<Pair<FrameworkConfigurationDescription, String>> pairCachedValue : myFrameworks) {
      String message = pairCachedValue.getValue().getSecond();
      if (message != null) {
        errorMessages.add(Pair.create(message, ((FrameworkCachedProvider)pairCachedValue.getValueProvider()).myFile));
      }
    }
    return errorMessages;
  }


  // Writing comes first so that readData rebuilds the caches from the new files; reading first
  // would reload the old contents.
  public void loadChanged(final List<FrameworkFileData> frameworksCache) {
    saveData(frameworksCache);
    readData();
  }

  public static FrameworkDataService getInstance(Project project) {
    return ServiceManager.getService(project, FrameworkDataService.class);
  }

  public String getWorkingFolder() {
    return myWorkingFolder;
  }

  protected void setWorkingFolder(String workingFolder) {
    myWorkingFolder = workingFolder;
  }

  // On success the working folder changes and a message names it; otherwise the folder is
  // unchanged and a not-found message names the requested directory. A bare "cd" yields an empty
  // target, which is reported as not found.
  public String handleChangeDirectoryCommand(String command) {
    String directoryToSet = getDirectoryToSet(command);
    String newDirectory = getNewCurrentDirectory(directoryToSet, getWorkingFolder());
    if (!StringUtil.isEmpty(newDirectory)) {
      setWorkingFolder(newDirectory);
      return FrameworkBundle.message("framework.current.directory.message.current.working.directory.is.0", newDirectory);
    }
    return FrameworkBundle.message("framework.directory.0.not.found", directoryToSet);
  }

  // "cd" alone or followed by its argument; words such as "cdx" are other commands.
  public static boolean isChangeDirectoryCommand(@NonNls String command) {
    return command.equals("cd") || command.startsWith("cd ");
  }

  @Nullable
  private static String getNewCurrentDirectory(final String directoryToSet, final String currentWorkingFolder) {
    if (directoryToSet == null) {
      return null;
    }
    if (!StringUtil.isEmpty(directoryToSet)) {
      String target = directoryToSet;
      if (!FileUtil.isAbsolute(target)) {
        target = new File(currentWorkingFolder + File.separatorChar + target).getAbsolutePath();
      }
      File file = new File(target);
      if (file.exists() && file.isDirectory()) {
        try {
          return FileUtil.toSystemDependentName(file.getCanonicalPath());
        }
        catch (IOException e) {
          LOG.warn(e);
          // If canonicalization fails, the absolute path, which may still contain "..", is used
          // instead.
          return FileUtil.toSystemDependentName(file.getAbsolutePath());
        }
      }
    }
    return null;
  }

  @Nullable
  private static String getDirectoryToSet(final String command) {
    if (!isChangeDirectoryCommand(command)) {
      return null;
    }
    final List<String> elements = StringUtil.splitHonorQuotes(command, ' ');
    if (elements.size() == 1) {
      return "";
    }
    String directoryToSet = elements.get(1);
    if (directoryToSet.contains("&")) {
      directoryToSet = StringUtil.splitHonorQuotes(directoryToSet, '&').get(0);
    }
    if (directoryToSet.contains("|")) {
      directoryToSet = StringUtil.splitHonorQuotes(directoryToSet, '|').get(0);
    }
    directoryToSet = StringUtil.unquoteString(directoryToSet);
    return directoryToSet;
  }

  // One descriptor entry handed to saveData: a framework to write, or a null framework plus the
  // error and the name of a file to keep.
  public static class FrameworkFileData {

    private final FrameworkConfigurationDescription myFramework;
    private final String myErrorMessage;
    private final String myFileName;

    public FrameworkFileData(FrameworkConfigurationDescription framework, String errorMessage, String fileName) {
      myFramework = framework;
      myErrorMessage = errorMessage;
      myFileName = fileName;
    }

    /**
     * A framework just generated from the tool at toolPath. This service keeps each framework in a
     * descriptor file named after it, as cloneData does, so the path and the flag are not kept.
     */
    public FrameworkFileData(FrameworkConfigurationDescription framework, String errorMessage, String toolPath, boolean generated) {
      // framework must be non-null, since its name is read here.
      this(framework, errorMessage, FrameworkDataService.getFileName(framework.getName()));
    }

    public FrameworkConfigurationDescription getFramework() {
      return myFramework;
    }

    public String getErrorMessage() {
      return myErrorMessage;
    }

    public String getFileName() {
      return myFileName;
    }
  }

  // The state object for the persistent component; the no-arg constructor defaults to true,
  // matching the static field's initial value.
  public static class FrameworkState {
    private boolean isConsoleInToolWindow;

    public FrameworkState() {
      this(true);
    }

    public FrameworkState(boolean consoleInToolWindow) {
      isConsoleInToolWindow = consoleInToolWindow;
    }

    public boolean isConsoleInToolWindow() {
      return isConsoleInToolWindow;
    }

    public void setConsoleInToolWindow(boolean consoleInToolWindow) {
      isConsoleInToolWindow = consoleInToolWindow;
    }
  }
}
