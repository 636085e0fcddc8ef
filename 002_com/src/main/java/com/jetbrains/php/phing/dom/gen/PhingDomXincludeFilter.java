/*
 * Models an xinclude filter element with a Boolean resolveExternals attribute and a basedir
 * resolved to a file system item.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomXincludeFilter extends PhingDomElement {
  /**
   * Read as a Boolean by the DOM framework, with getValue null if absent.
   */
  @Attribute("resolveExternals")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getResolveExternals();

  /**
   * PhingPathConverter turns basedir text into a PsiFileSystemItem.
   */
  @Attribute("basedir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getBasedir();
}
