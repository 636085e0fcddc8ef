/*
 * Describes an available task, which defines a property and so extends the property-defining base
 * class. Its required property attribute overrides the base getter. The type attribute converts
 * through the nested enum, and the file and filepath attributes resolve through
 * PhingPathConverter.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import com.intellij.util.xml.Required;
import com.jetbrains.php.phing.dom.PhingDomPropertyDefiningTask;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class PhingDomAvailableTask extends PhingDomPropertyDefiningTask {

    @Override
    @Required
    @Attribute("property")
    @NotNull
    public abstract GenericAttributeValue<String> getPropertyName();

    @Attribute("value")
    @NotNull
    public abstract GenericAttributeValue<String> getValue();


    @Attribute("file")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


    @Attribute("resource")
    @NotNull
    public abstract GenericAttributeValue<String> getResource();


    /**
     * Converted through AvailableType, so only the texts dir and file give a non-null value.
     */
    @Attribute("type")
    @NotNull
    public abstract GenericAttributeValue<AvailableType> getType();


    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();


    @Attribute("filepath")
    @Convert(PhingPathConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PsiFileSystemItem> getFilePath();


    @Attribute("followSymlinks")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getFollowSymlinks();

    /**
     * NamedEnum lets the DOM framework match constants by their XML text rather than by constant
     * name; for example type="dir" maps to DIR.
     */
    public enum AvailableType implements NamedEnum {
        DIR("dir"),
        FILE("file"),
        ;

        private final String value;

        AvailableType(@NonNls String value){
            this.value = value;
        }

        /**
         * Supplies the XML spelling that the framework uses both to read and to write the
         * attribute.
         */
        public String getValue(){
            return value;
        }
    }
}
