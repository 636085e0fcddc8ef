/*
 * Static helpers that link IDE files to the Phing DOM model. They find a file's Phing XML file or
 * root project element, and mark or query the forced-framework attribute that ties a file to
 * Phing. Marking a file also bumps the PSI modification counter, so results cached against that
 * tracker are recomputed.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.buildfiles.ForcedBuildFileAttribute;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.PsiModificationTrackerImpl;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class PhingSupport {
  @NonNls
  private static final String PHING_ID = "Phing";

  private PhingSupport() {
  }

  @Nullable
  public static XmlFile getPhingXmlFile(VirtualFile file, Project project) {
    // Invalid files are skipped before the PSI lookup. Non-XML files and XML files that are not
    // recognized as Phing files give null.
    PsiFile psiFile = file.isValid() ? PsiManager.getInstance(project).findFile(file) : null;
    if (!(psiFile instanceof XmlFile)) {
      return null;
    }
    return PhingDomFileDescription.isPhingFile(((XmlFile) psiFile)) ? ((XmlFile) psiFile) : null;
  }

  @Nullable
  public static PhingDomProject getPhingDomProject(final PsiFile file) {
    if (file instanceof XmlFile) {
      final DomManager domManager = DomManager.getDomManager(file.getProject());
      final DomFileElement<PhingDomProject> dfe = domManager.getFileElement((XmlFile) file, PhingDomProject.class);
      return dfe != null ? dfe.getRootElement() : null;
    }
    return null;
  }

  public static void markFileAsPhingFile(final VirtualFile virtualFile, final Project project, final boolean shouldMark) {
    // Writes only when the current marking differs from the one requested, so calling again with
    // the same flag changes nothing and leaves caches intact.
    if (virtualFile.isValid() && ForcedBuildFileAttribute.belongsToFramework(virtualFile, PHING_ID) != shouldMark) {
      ForcedBuildFileAttribute.forceFileToFramework(virtualFile, PHING_ID, shouldMark);
      ((PsiModificationTrackerImpl)PsiManager.getInstance(project).getModificationTracker()).incCounter();
    }
  }

  public static boolean isPhingMarkedFile(VirtualFile virtualFile) {
    return ForcedBuildFileAttribute.belongsToFramework(virtualFile, PHING_ID);
  }

  /**
   * True only when a non-empty framework id other than Phing is recorded; unmarked files and Phing
   * files give false.
   */
  public static boolean belongsToOtherFramework(final VirtualFile virtualFile) {
    final String frameworkId = ForcedBuildFileAttribute.getFrameworkIdOfBuildFile(virtualFile);
    return !StringUtil.isEmpty(frameworkId) && !PHING_ID.equals(frameworkId);
  }

  @Nullable
  public static PhingDomProject getPhingDomProjectForcePhingFile(final PsiFile file) {
    if (file instanceof XmlFile) {
      final DomManager domManager = DomManager.getDomManager(file.getProject());
      DomFileElement<PhingDomProject> dfe = domManager.getFileElement((XmlFile) file, PhingDomProject.class);
      // When no DOM root is found, the file is forced to Phing and the lookup is repeated. The
      // mark stays even if the second lookup also fails.
      if (dfe == null) {
        ForcedBuildFileAttribute.forceFileToFramework(file.getVirtualFile(), PHING_ID, true);
        dfe = domManager.getFileElement((XmlFile) file, PhingDomProject.class); // try again, now the file is marked
      }
      return dfe != null ? dfe.getRootElement() : null;
    }
    return null;
  }

  @Nullable
  public static PhingDomElement getInvocationBFDomElement(final ConvertContext context) {
    // With strict set to false, the search includes the invocation element itself, so that element
    // is returned when it is already a Phing element.
    return context.getInvocationElement().getParentOfType(PhingDomElement.class, false);
  }

}
