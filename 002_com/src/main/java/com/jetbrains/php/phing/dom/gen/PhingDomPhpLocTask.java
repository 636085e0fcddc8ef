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
 * DOM model of the phploc task. Report settings are attributes, and the sources come from fileset
 * children.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomPhpLocTask extends PhingDomElement {

  /**
   * The XML text is matched against ReportType.getValue, for example "cli", and not against the
   * constant names.
   */
  @Attribute("reportType")
  @NotNull
  public abstract GenericAttributeValue<ReportType> getReportType();

  @Attribute("reportName")
  @NotNull
  public abstract GenericAttributeValue<String> getReportName();


  @Attribute("reportDirectory")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getReportDirectory();


  @Attribute("countTests")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getCountTests();


  /**
   * file is a plain string here, not a converted path, so it gets no path resolution or
   * navigation.
   */
  @Attribute("file")
  @NotNull
  public abstract GenericAttributeValue<String> getFile();


  /**
   * suffixes is one raw string, and no separators in it are parsed here.
   */
  @Attribute("suffixes")
  @NotNull
  public abstract GenericAttributeValue<String> getSuffixes();


  /**
   * Phing simple &lt;fileset/&gt; element. It contains a resource collection and can only be used once in a &lt;fileset/&gt; element.
   */
  @SubTagList("fileset")
  @NotNull
  public abstract List<PhingDomFileSet> getFileSets();


  /**
   * Phing simple &lt;fileset/&gt; element. It contains a resource collection and can only be used once in a &lt;fileset/&gt; element.
   */
  public abstract PhingDomFileSet addFileSet();

  /**
   * Private, so only this class uses the constants. NamedEnum ties each constant to the XML text
   * that getValue returns.
   */
  private enum ReportType implements NamedEnum {
    CLI("cli"),
    CSV("csv"),
    TXT("txt"),
    XML("xml");

    private final String value;

    ReportType(@NonNls String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }


  }
}
