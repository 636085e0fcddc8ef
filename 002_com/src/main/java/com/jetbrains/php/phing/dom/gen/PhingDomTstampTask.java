/*
 * Models a tstamp task that defines three fixed property names plus, optionally, one named by its
 * format child, all sharing an optional prefix.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningElement;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class PhingDomTstampTask extends PhingDomPropertyDefiningElement {
  /**
   * These three names are defined on every tstamp task, with or without a prefix.
   */
  @NonNls public static final String DSTAMP = "DSTAMP";
  @NonNls public static final String TSTAMP = "TSTAMP";
  @NonNls public static final String TODAY = "TODAY";


  @Attribute("prefix")
  @NotNull
  public abstract GenericAttributeValue<String> getPrefix();

  /**
   * Unlike the attribute getters this one is not marked non-null, and getImplicitPropertyNames
   * checks it for null.
   */
  @SubTag("format")
  public abstract PhingDomTstampCustomFormat getFormat();

  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();

  /**
   * Builds the list of property names this task defines; for prefix build and format property year
   * the result is build.DSTAMP, build.TSTAMP, build.TODAY, build.year.
   */
  @Override
  protected List<String> getImplicitPropertyNames() {
    String additionalProperty = null; // String used to store the additional provide property

    final PhingDomTstampCustomFormat format = getFormat();
    if (format != null) {
      additionalProperty = format.getProperty().getValue();
    }

    // A missing prefix attribute becomes an empty string, so the names below need no null checks.
    String prefix = StringUtil.notNullize(getPrefix().getValue());
    // The dot is added only for a non-empty prefix, so without one the names are plain DSTAMP,
    // TSTAMP and TODAY.
    if (!"".equals(prefix)) {
      prefix = prefix + ".";
    }

    // isEmpty treats both a null and an empty format property as absent, leaving just the three
    // fixed names.
    if (!StringUtil.isEmpty(additionalProperty)) {
      return Arrays.asList(prefix + DSTAMP, prefix + TSTAMP, prefix + TODAY, prefix+additionalProperty);
    }
    else {
      return Arrays.asList(prefix + DSTAMP, prefix + TSTAMP, prefix + TODAY);
    }
  }
}
