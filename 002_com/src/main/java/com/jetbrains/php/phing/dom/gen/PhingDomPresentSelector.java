/*
 * DOM model of a Phing selector element that compares files against a target directory tree, with
 * optional mapper children. Its refid attribute can point to another element instead of spelling
 * the selector out.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Selector that filters files based on whether a selected file is present in a different directory tree.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomPresentSelector extends PhingDomElement implements PhingDomRefIdProvidingElement {

  /**
   * Converted by PhingPathConverter into a file system item rather than kept as raw text.
   */
  @Attribute("targetdir")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getTargetdir();


  /**
   * Basedir 'mapper'
   */
  @SubTagList("mapper")
  @NotNull
  public abstract List<PhingDomMapper> getMappers();


  /**
   * Basedir 'mapper'
   */
  public abstract PhingDomMapper addMapper();


  /**
   * present and error are plain strings, so their values are not checked against any set of
   * allowed words.
   */
  @Attribute("present")
  @NotNull
  public abstract GenericAttributeValue<String> getPresent();


  @Attribute("error")
  @NotNull
  public abstract GenericAttributeValue<String> getError();


  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();


  /**
   * Goes through PhingDomRefIdConverter, so the value is the referenced PhingDomElement rather
   * than the id text.
   */
  @Attribute("refid")
  @Convert(PhingDomRefIdConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PhingDomElement> getRefid();
}
