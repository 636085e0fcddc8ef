/*
 * Models a typedef task as a named element that defines a new tag, whose class path can come from
 * an attribute, nested classpath tags or a classpathref.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingTagDefiningNamedElement;
import com.jetbrains.php.phing.phpDependent.PhingCustomElementsRegistry;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhingDomTypedefTask extends PhingDomElement implements PhingTagDefiningNamedElement {
  /**
   * The classpath attribute and the classpath child tags share a name but have separate getters,
   * one returning text and one a list of paths.
   */
  @Attribute("classpath")
  @NotNull
  public abstract GenericAttributeValue<String> getClasspath();

  @SubTagList("classpath")
  @NotNull
  public abstract List<PhingDomPath> getClasspaths();

  public abstract PhingDomPath addClasspath();

  /**
   * PhingDomRefIdConverter resolves classpathref to the referenced PhingDomElement.
   */
  @Attribute("classpathref")
  @Convert(PhingDomRefIdConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PhingDomElement> getClasspathRef();

  @Override
  @Attribute("name")
  @Required
  @NotNull
  public abstract GenericAttributeValue<String> getName();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  /**
   * Looks up the custom element registry for the project found by findPhingProject and returns
   * whatever error text it holds for this typedef, possibly null.
   */
  @Override
  @Nullable
  public String getErrorMessage() {
    return PhingCustomElementsRegistry.getInstance(findPhingProject()).lookupTypeDefError(this);
  }

  @Override
  public boolean isTaskDefining() {
    // a typedef defines a type, not a task
    return false;
  }
}
