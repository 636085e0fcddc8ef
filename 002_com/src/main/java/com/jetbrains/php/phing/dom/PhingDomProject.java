/*
 * Models the root project element of a Phing build file and supplies the property values that
 * other code resolves against. loadPredefinedProperties computes the built-in properties once, on
 * first request, and caches them in myProperties; these cover base dir, host data, Phing paths and
 * project name. On each call, getProjectProperties copies them into a new map and lays over them
 * the command-line properties that PhingStateService stores for this file. The outer
 * PropertiesProvider methods read that merged map, while getInnerProvider exposes only the cached
 * built-ins.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlElement;
import com.intellij.util.containers.HashMap;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.DefinesXml;
import com.intellij.util.xml.DomTarget;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.PhingBuildFile;
import com.jetbrains.php.phing.PhingBuildFileProperty;
import com.jetbrains.php.phing.PhingStateService;
import com.jetbrains.php.phing.dom.gen.PhingDomTasks;
import com.jetbrains.php.phing.dom.gen.PhingDomTypes;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DefinesXml
public abstract class PhingDomProject extends PhingDomElement implements PhingDomTasks, PhingDomTypes, PropertiesProvider {

  @Required
  @Attribute("name")
  @NameValue
  @NotNull
  public abstract GenericAttributeValue<String> getName();

  @Attribute("basedir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<String> getBasedir();

  @Required
  @Attribute("default")
  @Convert(PhingDomDefaultTargetConverter.class)
  @NotNull
  public abstract GenericAttributeValue<TargetResolver.Result> getDefaultTarget();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  @SubTagList("target")
  @NotNull
  public abstract List<PhingDomTarget> getTargets();

  public abstract PhingDomTarget addTarget();

  /**
   * An absolute basedir is canonicalized as given. A relative one is resolved against the build
   * file's directory; for a file in /work/app, basedir "build" gives /work/app/build. With no
   * attribute, the file's directory itself is returned. Canonicalization failures are logged and
   * yield null.
   */
  @Nullable
  public String getProjectBasedirPath() {
    final String basedirAttrValue = getBasedir().getStringValue();
    if (basedirAttrValue != null) {
      File f = new File(basedirAttrValue);
      if (f.isAbsolute()) {
        try {
          return FileUtil.toSystemIndependentName(f.getCanonicalPath());
        }
        catch (IOException e) {
          LOG.info(e);
          return null;
        }
      }
    }
    final String selfFileDir = getContainingFileDir();
    if (basedirAttrValue == null) {
      return selfFileDir;
    }
    try {
      // If selfFileDir is null, java.io.File uses the child path alone, so a relative value is
      // resolved against the process working directory.
      return FileUtil.toSystemIndependentName(new File(selfFileDir, basedirAttrValue).getCanonicalPath());
    }
    catch (IOException e) {
      LOG.info(e);
      return null;
    }
  }

  /**
   * getOriginalFile maps an in-memory copy back to the file it was made from. The result is null
   * when there is no virtual file or no parent directory.
   */
  @Nullable
  public final String getContainingFileDir() {
    final PsiFile psiFile = getXmlTag().getContainingFile().getOriginalFile();
    final VirtualFile file = psiFile.getVirtualFile();
    if (file == null) {
      return null;
    }
    final VirtualFile parent = file.getParent();
    return parent != null? parent.getPath() : null;
  }

  @NotNull
  public Iterator<String> getNamesIterator() {
    return getProjectProperties().keySet().iterator();
  }

  @Nullable
  public String getPropertyValue(final String propertyKey) {
    // Any key starting with env. resolves to the empty string rather than null, whatever the
    // environment holds.
    if (propertyKey.startsWith(ENVIRONMENT_PROPERTIES_PREFIX)) {
      return "";
    }
    return getProjectProperties().get(propertyKey);
  }

  /**
   * The key is ignored, so every property navigates to the project element itself. The DOM
   * target's PSI form is preferred, with the plain XML element's navigation element as the
   * fallback.
   */
  @Nullable
  public PsiElement getNavigationElement(final String propertyKey) {
    final DomTarget target = DomTarget.getTarget(this);
    final PsiElement psiElement = target != null? PomService.convertToPsi(target) : null;
    if (psiElement != null){
      return psiElement;
    }
    final XmlElement xmlElement = getXmlElement();
    return xmlElement != null? xmlElement.getNavigationElement() : null;
  }

  /**
   * Created lazily and kept for reuse. Its lookups use only the built-in properties, so
   * command-line overrides never show through it.
   */
  public PropertiesProvider getInnerProvider() {
    if (myInnerPropertiesProvider == null) {
      myInnerPropertiesProvider = new PropertiesProvider() {
        @NotNull
        public Iterator<String> getNamesIterator() {
          return getInnerProjectProperties().keySet().iterator();
        }

        @Nullable
        public String getPropertyValue(String value) {
          return getInnerProjectProperties().get(value);
        }

        @Nullable
        public PsiElement getNavigationElement(String name) {
          return PhingDomProject.this.getNavigationElement(name);
        }
      };
    }
    return myInnerPropertiesProvider;
  }


  /**
   * A new map is built on every call, so the overrides never change the cached built-ins. For
   * example, a command-line phing.project.name replaces the built-in value here only.
   */
  private Map<String, String> getProjectProperties() {
    Map<String, String> allProps = new HashMap<String, String>();
    allProps.putAll(getInnerProjectProperties());

    final PsiFile psiFile = getXmlTag().getContainingFile();
    if (psiFile != null) {
      // first try to find the virtualFile
      //  if not found, find the virtualFile using the original file
      VirtualFile vFile = psiFile.getVirtualFile();
      if (vFile == null) {
        vFile = psiFile.getOriginalFile().getVirtualFile();
      }
      if (vFile != null) {
        // Overrides are looked up by virtual file, so only files that the state service knows
        // about get command-line values.
        final PhingBuildFile buildFile = PhingStateService.getInstance(psiFile.getProject()).getBuildFile(vFile);
        if (buildFile != null) {
          // overriding with command line properties
          for (PhingBuildFileProperty property : buildFile.getCommandLineProperties()) {
            allProps.put(property.getName(), property.getValue());
          }
        }
      }
    }
    return allProps;
  }

  /**
   * Filled once per element instance and never cleared, so later edits to basedir or name are not
   * reflected through this object. Two threads may both compute the map; the volatile field
   * publishes whichever result is stored last.
   */
  private Map<String, String> getInnerProjectProperties() {
    if (myProperties == null) {
      myProperties = loadPredefinedProperties();
    }
    return myProperties;
  }

  /**
   * Builds the built-in property map. Each name is inserted through appendProperty, so the first
   * value stored under a name is kept. The base dir is resolved to an absolute path where
   * possible.
   */
  private Map<String, String> loadPredefinedProperties() {
    final Map<String, String> destination = new HashMap<String, String>();
    String basedir = getProjectBasedirPath();
    // When the base dir can't be resolved, it falls back to ".", which the next step resolves
    // against the file's directory.
    if (basedir == null) {
      basedir = ".";
    }
    
    if (!FileUtil.isAbsolute(basedir)) {
      final String containigFileDir = getContainingFileDir();
      if (containigFileDir != null) {
        // If canonicalization throws, the exception is swallowed and basedir keeps its relative
        // form.
        try {
          basedir = new File(containigFileDir, basedir).getCanonicalPath();
        }
        catch (IOException e) {
        }
      }
    }
    if (basedir != null) {
      appendProperty(destination, "application.startdir", FileUtil.toSystemIndependentName(basedir));
    }
    // On non-Windows hosts only, arch and OS version come from SystemInfo and the other host
    // entries are empty. On Windows those five keys are absent.
    if (!SystemInfo.isWindows) {
      appendProperty(destination, "host.arch", SystemInfo.OS_ARCH);
      appendProperty(destination, "host.domain", "");
      appendProperty(destination, "host.name", "");
      appendProperty(destination, "host.os.release", "");
      appendProperty(destination, "host.os.version", SystemInfo.OS_VERSION);
    }
    appendProperty(destination, "host.fstype", "");
    appendProperty(destination, "host.os", "");
    appendProperty(destination, "line.separator", System.getProperty("line.separator"));
    // Copies host.os, which was just set to the empty string, so os.name is empty as well.
    appendProperty(destination, "os.name", destination.get("host.os"));
    final PsiFile file = getXmlTag().getContainingFile().getOriginalFile();
    final VirtualFile vFile =  file.getVirtualFile();
    if (vFile != null){
      final String antFilePath = vFile.getPath();
      appendProperty(destination, "phing.file", antFilePath);
    }
    // phing.home is the Phing path configured in the project-wide state service.
    appendProperty(destination, "phing.home", PhingStateService.getInstance(getXmlTag().getProject()).getPhingPath());
    appendProperty(destination, "phing.version", "");
    // Uses the raw attribute text, so a missing name attribute gives an empty string.
    final String projectName = getName().getRawText();
    appendProperty(destination, "phing.project.name", projectName != null ? projectName : "");
    appendProperty(destination, "php.classpath", "");
    appendProperty(destination, "php.version", "");
    appendProperty(destination, "project.basedir", basedir != null ? FileUtil.toSystemIndependentName(basedir) : "");
    appendProperty(destination, "user.home", System.getProperty("user.home"));
    
    return destination;
  }

  /**
   * First value wins: if the map already held a non-null value for the name, that value is put
   * back. Putting "a" and then "b" under one key leaves "a".
   */
  private static void appendProperty(Map<String, String> map, @NonNls String name, String value) {
    final String put = map.put(name, value);
    if (put != null) {
      // restore original value
      map.put(name, put);
    }
  }

  /**
   * Declared volatile so that a map stored by one thread is fully visible to other threads.
   */
  private volatile Map<String, String> myProperties;
  private PropertiesProvider myInnerPropertiesProvider;

  private static final Logger LOG = Logger.getInstance("#" + PhingDomProject.class.getName());
  @NonNls private static final String ENVIRONMENT_PROPERTIES_PREFIX = "env.";
}
