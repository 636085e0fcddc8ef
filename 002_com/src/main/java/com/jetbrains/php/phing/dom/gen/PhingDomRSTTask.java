package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * DOM model of the rST task. The input comes from file or from filesets, optionally mapped, and
 * filterchains apply to the output.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomRSTTask extends PhingDomElement {

  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


  /**
   * The XML text is matched against Format.getValue. S5 is the only value that is not all lower
   * case.
   */
  @Attribute("format")
  @NotNull
  public abstract GenericAttributeValue<Format> getFormat();


  @Attribute("destination")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getDestination();


  @Attribute("uptodate")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getUptodate();


  /**
   * toolpath is converted as a path, while toolparam below stays one raw string.
   */
  @Attribute("toolpath")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getToolpath();


  @Attribute("toolparam")
  @NotNull
  public abstract GenericAttributeValue<String> getToolparam();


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
   * A mapper to use on the filesets before running Phing.
   */
  @SubTagList("mapper")
  @NotNull
  public abstract List<PhingDomMapper> getMappers();


  /**
   * A mapper to use on the filesets before running Phing.
   */
  public abstract PhingDomMapper addMapper();


  /**
   * A filterchain to apply to the output before
   * generating the output file. This class is not usually used directly, but in the tag &lt;filterchain/&gt; of other tasks.
   * <p>It contains a collection of FilterReaders, forming a filterchain sequence. In addition to its use in &lt;filterchain/&gt; tags
   * in other components, &lt;filterreader/&gt; also may be used in a &lt;filterchain/&gt; child of a &lt;filterset/&gt; element.
   */
  @SubTagList("filterchain")
  @NotNull
  public abstract List<PhingDomFilterChain> getFilterChains();


  /**
   * A filterchain to apply to the output before
   * generating the output file. This class is not usually used directly, but in the tag &lt;filterchain/&gt; of other tasks.
   * <p>It contains a collection of FilterReaders, forming a filterchain sequence. In addition to its use in &lt;filterchain/&gt; tags
   * in other components, &lt;filterreader/&gt; also may be used in a &lt;filterchain/&gt; child of a &lt;filterset/&gt; element.
   */
  public abstract PhingDomFilterChain addFilterChain();

  /**
   * Private, so only this class uses the constants. NamedEnum ties each constant to the XML text
   * that getValue returns.
   */
  private enum Format implements NamedEnum {
    HTML("html"),
    LATEX("latex"),
    MAN("man"),
    ODT("odt"),
    S5("S5"),
    XML("xml");

    private final String value;

    Format(@NonNls String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }


  }
}
