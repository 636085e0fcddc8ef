package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Provides PHP syntax errors within code by utilizing php's lint function.
 * </p>
 */
@SuppressWarnings("ALL")
public abstract class PhingDomPhpLintTask extends PhingDomPropertyDefiningTask {

  /**
   * interpreter is converted as a path, so its value is a file system item and not plain text.
   */
  @Attribute("interpreter")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getInterpreter();


  /**
   * If false (the default), the build process will continue upon encountering an error
   */
  @Attribute("haltonfailure")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getHaltOnFailure();


  /**
   * A file to be syntax- checked.
   */
  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


  /**
   * The name of a project property to store the short error message in.
   */
  @Override
  @Attribute("errorproperty")
  @NotNull
  public abstract GenericAttributeValue<String> getPropertyName();


  /**
   * Location of cache file
   */
  @Attribute("cachefile")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getCacheFile();


  /**
   * tofile and cachefile are both paths. Only errorproperty, through getPropertyName, names the
   * property this task defines.
   */
  @Attribute("tofile")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getToFile();


  /**
   * Phing simple &lt;fileset/&gt; element. It contains a resource collection and can only be used once in a &lt;fileset/&gt; element.
   */
  @SubTagList("fileset")
  @NotNull
  public abstract List<PhingDomFileSet> getFileSets();


  /**
   * Appends a new fileset child, which then appears in getFileSets.
   */
  public abstract PhingDomFileSet addFileSet();


  /**
   * Reuses the Level enum of PhingDomEchoTask, so the accepted values follow any change to that
   * enum.
   */
  @Attribute("level")
  @NotNull
  public abstract GenericAttributeValue<PhingDomEchoTask.Level> getLevel();


  @Attribute("deprecatedAsError")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getDeprecatedAsError();


  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}
