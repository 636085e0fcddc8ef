// Stand-in for the host's PsiManagerImpl: XML and YAML files (a YAML file's ".dist" copy too) and files of a language with a registered parser are parsed, plain-text files and directories are plain items.
package com.intellij.psi.impl;

import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.file.PsiDirectoryImpl;
import com.intellij.psi.impl.file.PsiFileSystemItemImpl;
import com.intellij.psi.impl.source.xml.XmlFileImpl;
import com.intellij.psi.util.PsiModificationTracker;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PsiManagerImpl extends PsiManager {
  /** The stand-in's plain-text file types; files of other languages have no PSI, as no language plug-in parses them here. */
  private static final Set<String> PLAIN_TEXT_EXTENSIONS = Set.of("txt", "properties");
  private final Project myProject;
  private final PsiModificationTrackerImpl myTracker = new PsiModificationTrackerImpl();
  private final Map<VirtualFile, PsiFileSystemItem> myItems = new ConcurrentHashMap<>();

  public PsiManagerImpl(Project project) {
    myProject = project;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public PsiFile findFile(VirtualFile file) {
    String name = file.getName().replaceAll("(\\.ya?ml)\\.dist$", "$1");
    String extension = name.substring(name.lastIndexOf('.') + 1);
    boolean known = extension.equals("xml") || extension.equals("yml") || extension.equals("yaml") || PLAIN_TEXT_EXTENSIONS.contains(extension);
    if (!known && file.isValid() && !file.isDirectory() &&
        FileTypeManager.getInstance().getFileTypeByFileName(file.getName()) instanceof LanguageFileType type &&
        LanguageParserDefinitions.INSTANCE.forLanguage(type.getLanguage()) != null) {
      // a file of a language whose parser is registered: parsed from its text as it is now, the PSI of that file
      return (PsiFile)myItems.computeIfAbsent(file, f -> {
        try {
          // Read once and kept; later changes to the file are not seen, while the host reparses on
          // change.
          String text = new String(f.contentsToByteArray(), java.nio.charset.StandardCharsets.UTF_8);
          return new PsiFileFactoryImpl(myProject).createFile(f.getName(), type.getLanguage(), text, f);
        }
        catch (java.io.IOException e) {
          return null;
        }
      });
    }
    return known && file.isValid() && !file.isDirectory() ? (PsiFile)item(file) : null;
  }

  @Override
  public PsiDirectory findDirectory(VirtualFile file) {
    return file.isValid() && file.isDirectory() ? (PsiDirectory)item(file) : null;
  }

  private PsiFileSystemItem item(VirtualFile file) {
    return myItems.computeIfAbsent(file, f -> f.isDirectory() ? new PsiDirectoryImpl(this, f) : f.getName().endsWith(".xml") ? XmlFileImpl.parse(this, f)
                                              : f.getName().matches(".*\\.ya?ml(\\.dist)?") ? org.jetbrains.yaml.psi.impl.YAMLFileImpl.parse(this, f)
                                                                             : new PsiFileSystemItemImpl(this, f));
  }

  @Override
  public PsiModificationTracker getModificationTracker() {
    return myTracker;
  }
}
