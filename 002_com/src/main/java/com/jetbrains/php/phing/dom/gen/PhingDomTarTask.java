package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.NamedEnum;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NonNls;

/**
 * Model of the tar task. Its compression enum is shared by the phar and phk packaging tasks.
 */
public abstract class PhingDomTarTask extends PhingDomElement {

  /**
   * The values are the attribute words accepted in build files. A constant may be renamed freely,
   * but changing a value changes which text is read.
   */
  public enum Compression implements NamedEnum {
    GZIP("gzip"),
    BZIP2("bzip2"),
    NONE("none");

    private final String value;

    Compression(@NonNls String value) {
      this.value = value;
    }

    @Override
    public String getValue() {
      return value;
    }
  }
}
