package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;

import org.jetbrains.annotations.NotNull;

/**
 * &lt;propertyprompt/&gt; prompts the user of a build file to supply a property
 * value.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomPropertyPromptTask extends PhingDomPropertyDefiningTask {

  /**
   * Default value of the property, which is used if there has not been
   * such a Phing property set. (optional,default:"" (empty))
   */
  @Attribute("defaultValue")
  @NotNull
  public abstract GenericAttributeValue<String> getDefaultvalue();


  /**
   * Obsolete and not used, only for Ant compatibility.
   */
  @Attribute("promptCharacter")
  @NotNull
  public abstract GenericAttributeValue<String> getPromptCharacter();


  /**
   * Sets the text which is shown to the prompt. (required)
   */
  @Required
  @Attribute("promptText")
  @NotNull
  public abstract GenericAttributeValue<String> getPromptText();


  /**
   * Sets the name of property which has to be set.
   */
  @Override
  @Required
  @Attribute("propertyName")
  @NotNull
  public abstract GenericAttributeValue<String> getPropertyName();


  /**
   * Unlike promptText and propertyName, this attribute is not marked required. getPropertyName
   * overrides the parent, so propertyName names the property this task defines.
   */
  @Attribute("useExistingValue")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getUseExistingValue();


  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
}
