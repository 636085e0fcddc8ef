/*
 * Types a filterchain element as one optional child per filter kind, plus refid and description
 * attributes. Each getter is a @SubTag, so it maps a single child of that name, and the DOM
 * framework returns a proxy even for an absent child, which callers check with exists() rather
 * than null. These getters reach only the first child of a given name, so repeated filters of one
 * kind and the order between different kinds are not represented.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTag;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomFilterChain extends PhingDomElement implements PhingDomRefIdProvidingElement {

    @SubTag("expandproperties")
    @NotNull
    public abstract PhingDomExpandProperties getExpandProperties();

    @SubTag("headfilter")
    @NotNull
    public abstract PhingDomHeadFilter getHeadFilter();

    @SubTag("iconvfilter")
    @NotNull
    public abstract PhingDomIconvFilter getIconvFilter();

    @SubTag("tailfilter")
    @NotNull
    public abstract PhingDomTailFilter getTailFilter();

    @SubTag("linecontains")
    @NotNull
    public abstract PhingDomLineContains getLineContains();

    @SubTag("linecontainsregexp")
    @NotNull
    public abstract PhingDomLineContainsRegexp getLineContainsRegExp();

    @SubTag("prefixlines")
    @NotNull
    public abstract PhingDomPrefixLines getPrefixLines();

    @SubTag("replacetokens")
    @NotNull
    public abstract PhingDomReplaceTokens getReplaceTokens();

    @SubTag("replacetokenswithfile")
    @NotNull
    public abstract PhingDomReplaceTokensWithFile getReplaceTokensWithFile();

    @SubTag("replaceregexp")
    @NotNull
    public abstract PhingDomReplaceRegexp getReplaceRegexp();

    @SubTag("stripphpcomments")
    @NotNull
    public abstract PhingDomStripPhpComments getStripPhpComments();

    @SubTag("striplinebreaks")
    @NotNull
    public abstract PhingDomStripLineBreaks getStripLineBreaks();

    @SubTag("striplinecomments")
    @NotNull
    public abstract PhingDomStripLineComments getStripLineComments();

    @SubTag("stripwhitespace")
    @NotNull
    public abstract PhingDomStripWhitespace getStripWhitespace();

    @SubTag("tidyfilter")
    @NotNull
    public abstract PhingDomTidyFilter getTidyFilter();

    @SubTag("tabtospaces")
    @NotNull
    public abstract PhingDomTabToSpaces getTabToSpaces();

    @SubTag("xincludefilter")
    @NotNull
    public abstract PhingDomXincludeFilter getXincludeFilter();

    @SubTag("xsltfilter")
    @NotNull
    public abstract PhingDomXsltFilter getXsltFilter();

    /**
     * Maps the generic filterreader tag, typed as PhingDomPhingFilterReader rather than as one of
     * the named filters above.
     */
    @SubTag("filterreader")
    @NotNull
    public abstract PhingDomPhingFilterReader getFilterReader();

    /**
     * Lets this chain stand in for another: PhingDomRefIdConverter turns the id text into the
     * referenced element, and implementing PhingDomRefIdProvidingElement marks the class as usable
     * that way.
     */
    @Attribute("refid")
    @Convert(PhingDomRefIdConverter.class)
    @NotNull
    public abstract GenericAttributeValue<PhingDomElement> getRefid();

    @Attribute("description")
    @NotNull
    public abstract GenericAttributeValue<String> getDescription();
}
