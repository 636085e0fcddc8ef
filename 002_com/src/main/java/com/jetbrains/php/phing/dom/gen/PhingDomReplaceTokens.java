/*
 * Models a replacetokens filter with begin and end delimiter attributes and a list of token
 * children, each a PhingDomToken.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomReplaceTokens extends PhingDomElement {
    @NotNull
    @Attribute("begintoken")
    public abstract GenericAttributeValue<String> getBeginToken();

    @NotNull
    @Attribute("endtoken")
    public abstract GenericAttributeValue<String> getEndToken();

    @NotNull
    @SubTagList("token")
    public abstract List<PhingDomToken> getTokenElements();

    /**
     * Creates a new token child tag and returns its DOM element.
     */
    abstract public PhingDomToken addTokenElement();

}
