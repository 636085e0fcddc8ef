package com.jetbrains.php.phing.dom;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomFileDescription;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tells the DOM which XML files are Phing build files, with PhingDomProject as their root.
 */
public class PhingDomFileDescription extends DomFileDescription<PhingDomProject> {
  @NonNls private static final String ROOT_TAG_NAME = "project";
  @NonNls private static final String DEFAULT_BUILD_FILE_NAME = "build.xml";

  public PhingDomFileDescription() {
    super(PhingDomProject.class, ROOT_TAG_NAME);
  }

  @Override
  public boolean isMyFile(@NotNull XmlFile file, @Nullable Module module) {
    // The module is not consulted; the answer rests only on the file's root tag, marks and name.
    return isPhingFile(file);
  }

  /**
   * The root tag must be project. A file marked as a Phing file is one, a file forced to another
   * framework is not, and any other file is one when it has Phing's default name build.xml.
   */
  public static boolean isPhingFile(@NotNull XmlFile file) {
    final XmlTag rootTag = file.getRootTag();
    // Judged by the original file, so a copy made from a build file counts like the file itself. A
    // file without a virtual file is never Phing.
    final VirtualFile virtualFile = file.getOriginalFile().getVirtualFile();
    if (rootTag == null || !ROOT_TAG_NAME.equals(rootTag.getName()) || virtualFile == null) {
      return false;
    }
    // A mark outranks both the other-framework check and the name, so a marked file of any name is
    // Phing.
    if (PhingSupport.isPhingMarkedFile(virtualFile)) {
      return true;
    }
    return !PhingSupport.belongsToOtherFramework(virtualFile) && DEFAULT_BUILD_FILE_NAME.equals(virtualFile.getName());
  }
}
