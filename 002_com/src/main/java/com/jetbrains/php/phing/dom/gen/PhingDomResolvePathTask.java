/*
 * Models a task that defines a property from a resolved path. It extends
 * PhingDomPropertyDefiningTask and binds that parent's getPropertyName to the propertyName
 * attribute. A private Level enum limits the level attribute to five named values. Of the
 * path-like attributes, only dir is converted.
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

public abstract class PhingDomResolvePathTask extends PhingDomPropertyDefiningTask {
    /**
     * Each constant's getValue is the lowercase text that DOM's NamedEnum conversion matches in
     * XML. For example, level="warning" maps to WARNING, and text that matches no constant yields
     * a null value.
     */
    private enum Level implements NamedEnum {
        ERROR("error"),
        WARNING("warning"),
        INFO("info"),
        VERBOSE("verbose"),
        DEBUG("debug");

        private final String value;

        Level(@NonNls final String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Overrides the parent getter to bind it to the camel-case propertyName attribute.
     */
    @Override
    @NotNull
    @Attribute("propertyName")
    public abstract GenericAttributeValue<String> getPropertyName();

    @NotNull
    @Convert(value = PhingPathConverter.class)
    @Attribute("dir")
    public abstract GenericAttributeValue<PsiFileSystemItem> getDir();


    @NotNull
    @Attribute("path")
    public abstract GenericAttributeValue<String> getPath();

    /**
     * Unlike dir, neither file nor path has a converter, so both stay unresolved strings.
     */
    @NotNull
    @Attribute("file")
    public abstract GenericAttributeValue<String> getFile();


    @NotNull
    @Attribute("description")
    public abstract GenericAttributeValue<String> getDescription();

    @NotNull
    @Attribute("level")
    public abstract GenericAttributeValue<Level> getLevel();

}
