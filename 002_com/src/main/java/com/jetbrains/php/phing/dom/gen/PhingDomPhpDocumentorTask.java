package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * DOM model of the phpDocumentor task. Each getter binds one XML attribute or child tag list.
 * Attributes that use PhingPathConverter resolve to PSI file system items.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomPhpDocumentorTask extends PhingDomElement {

  @Attribute("title")
  @NotNull
  public abstract GenericAttributeValue<String> getTitle();


  @Attribute("destdir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getDestdir();


  /**
   * target is converted as a path, like destdir, so its value resolves to a file or directory and
   * not to a build target name.
   */
  @Attribute("target")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getTarget();


  @Attribute("output")
  @NotNull
  public abstract GenericAttributeValue<String> getOutput();


  /**
   * The Boolean attributes here name no converter, unlike PhingDomPropertyTask.getOverride, which
   * names PhingBooleanConverterDefaultFalse.
   */
  @Attribute("sourcecode")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getSourcecode();


  @Attribute("linksource")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getLinksource();


  @Attribute("quiet")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getQuiet();


  @Attribute("parseprivate")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getParseprivate();


  @Attribute("javadocdesc")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getJavadocdesc();


  @Attribute("packageoutput")
  @NotNull
  public abstract GenericAttributeValue<String> getPackageoutput();


  /**
   * ignoretags, packageoutput and undocumentedelements are kept as single raw strings, and no list
   * inside them is split by this model.
   */
  @Attribute("ignoretags")
  @NotNull
  public abstract GenericAttributeValue<String> getIgnoretags();


  @Attribute("examplesdir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getExamplesdir();


  @Attribute("configdir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getConfigdir();


  @Attribute("defaultpackagename")
  @NotNull
  public abstract GenericAttributeValue<String> getDefaultpackagename();


  @Attribute("defaultcategoryname")
  @NotNull
  public abstract GenericAttributeValue<String> getDefaultcategoryname();


  @Attribute("pear")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getPear();


  /**
   * Phing simple &lt;fileset/&gt; element. It contains a resource collection and can only be used once in a &lt;fileset/&gt; element.
   */
  @SubTagList("fileset")
  @NotNull
  public abstract List<PhingDomFileSet> getFilesets();


  /**
   * Phing simple &lt;fileset/&gt; element. It contains a resource collection and can only be used once in a &lt;fileset/&gt; element.
   */
  public abstract PhingDomFileSet addFileset();


  /**
   * Phing simple &lt;fileset/&gt; element. It contains a resource collection and can only be used once in a &lt;fileset/&gt; element.
   */
  @SubTagList("projdocfileset")
  @NotNull
  public abstract List<PhingDomFileSet> getProjdocfilesets();


  /**
   * Phing simple &lt;fileset/&gt; element. It contains a resource collection and can only be used once in a &lt;fileset/&gt; element.
   */
  public abstract PhingDomFileSet addProjdocfileset();


  /**
   * Comma separated list of elements to mark as documented
   */
  @Attribute("undocumentedelements")
  @NotNull
  public abstract GenericAttributeValue<String> getUndocumentedelements();


  @Attribute("customtags")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getCustomtags();


  /**
   * templatebase is read as a path, while ignore below stays a plain string.
   */
  @Attribute("templatebase")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getTemplateBase();


  @Attribute("ignore")
  @NotNull
  public abstract GenericAttributeValue<String> getIgnore();


  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}
