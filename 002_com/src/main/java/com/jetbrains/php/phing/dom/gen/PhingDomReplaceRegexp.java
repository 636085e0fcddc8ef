/*
 * Models a replaceregexp container whose only content is a list of regexp children, each a
 * PhingDomRegularExpression, and addRegexp creates a new one.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomReplaceRegexp extends PhingDomElement {
    @NotNull
    @SubTagList("regexp")
    public abstract List<PhingDomRegularExpression> getRegexps();

    abstract public PhingDomRegularExpression addRegexp();

}
