/*
 * Declares the attributes of a notification task element in a Phing build file for the IntelliJ
 * DOM framework. The framework implements each abstract getter at runtime and binds it to the XML
 * attribute named in its annotation. Each getter returns a non-null wrapper even when the
 * attribute is absent; the wrapper's value is then null. Priority and protocol are typed by the
 * nested enums, so only their listed lowercase words resolve to a constant.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NamedEnum;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class PhingDomGrowlNotifyTask extends PhingDomElement {
    @Attribute("name")
    @NotNull
    public abstract GenericAttributeValue<String> getName();
    /**
     * Boolean-typed, so only the texts true and false convert; any other text leaves the value
     * null.
     */
    @Attribute("sticky")
    @NotNull
    public abstract GenericAttributeValue<Boolean> getSticky();
    @Attribute("message")
    @NotNull
    public abstract GenericAttributeValue<String> getMessage();
    @Attribute("title")
    @NotNull
    public abstract GenericAttributeValue<String> getTitle();
    @Attribute("notification")
    @NotNull
    public abstract GenericAttributeValue<String> getNotification();
    @Attribute("appicon")
    @NotNull
    public abstract GenericAttributeValue<String> getAppIcon();
    @Attribute("host")
    @NotNull
    public abstract GenericAttributeValue<String> getHost();
    @Attribute("password")
    @NotNull
    public abstract GenericAttributeValue<String> getPassword();
    /**
     * Resolved through the Priority enum: the attribute text is compared with each constant's
     * getValue(), so "high" maps to HIGH and an unlisted word such as "urgent" maps to no
     * constant.
     */
    @Attribute("priority")
    @NotNull
    public abstract GenericAttributeValue<PhingDomGrowlNotifyTask.Priority> getPriority();
    @Attribute("protocol")
    @NotNull
    public abstract GenericAttributeValue<PhingDomGrowlNotifyTask.Protocol> getProtocol();
    @Attribute("icon")
    @NotNull
    public abstract GenericAttributeValue<String> getIcon();

    /**
     * Pairs each priority constant with the exact lowercase word written in the build file.
     */
    private enum Priority implements NamedEnum {
        LOW("low"),
        MODERATE("moderate"),
        NORMAL("normal"),
        HIGH("high"),
        EMERGENCY("emergency");
        private final String value;


        Priority(@NonNls String value ) {
            this.value = value;
        }

        /**
         * Supplies the XML spelling that the DOM framework reads through NamedEnum when it
         * converts between attribute text and constant.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Only two transport names are accepted; as with Priority, getValue() holds the text matched
     * against the attribute.
     */
    private enum Protocol implements NamedEnum {
        GNTP("gntp"),
        UDP("udp");
        private final String value;


        Protocol(@NonNls String value ) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
