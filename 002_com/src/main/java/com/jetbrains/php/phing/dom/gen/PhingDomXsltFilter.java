/*
 * Models an xslt filter with a stylesheet resolved as a path, nested param tags and three Boolean
 * flags for HTML output and resolving externals.
 */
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

public abstract class PhingDomXsltFilter extends PhingDomElement {
  @SubTagList("param")
  @NotNull
  public abstract List<PhingDomXsltParam> getParams();

  /**
   * Appends a new param child tag to the list returned by getParams.
   */
  public abstract PhingDomXsltParam addParam();

  /**
   * PhingPathConverter resolves style to a PsiFileSystemItem instead of raw text.
   */
  @Attribute("style")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getStyle();

  @Attribute("html")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getHtml();

  /**
   * The attribute names are all lower case, while the getter names use camel case.
   */
  @Attribute("resolvedocumentexternals")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getResolveDocumentExternals();

  @Attribute("resolvestylesheetexternals")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getResolveStylesheetExternals();
}
