/*
 * Models a version task that defines a property, reading a release type from a fixed set and a
 * file resolved as a path.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class PhingDomVersionTask extends PhingDomPropertyDefiningTask {

  /**
   * The DOM framework matches the attribute text against each constant's getValue, so Minor maps
   * to MINOR; unmatched text gives a null value.
   */
  @Attribute("releasetype")
  @NotNull
  public abstract GenericAttributeValue<ReleaseType> getReleasetype();

  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

  /**
   * Binds the inherited property-name getter to the property attribute.
   */
  @Override
  @Attribute("property")
  @NotNull
  public abstract GenericAttributeValue<String> getPropertyName();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  /**
   * Allowed release types; each constant holds the exact text written in the attribute.
   */
  public static enum ReleaseType implements NamedEnum {
    MAJOR("Major"),
    MINOR("Minor"),
    BUGFIX("Bugfix");

    private final String value;

    ReleaseType(@NonNls final String value) {
      this.value = value;
    }

    /**
     * Returns the attribute spelling, such as Bugfix for BUGFIX, that the DOM framework uses to
     * match and write this constant.
     */
    public String getValue() {
      return value;
    }
  }
}
