/*
 * Declares sixteen child-tag lists for file selectors, as an interface that DOM element classes
 * can implement; each list has an add method that creates a new tag of the same name. The six
 * combinators selector, and, or, not, none and majority share PhingDomDefaultSelector as their
 * element type. Each concrete selector, such as date, size or filename, has its own type. All
 * lists follow document order.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PhingDomSelectorContainer {
    @NotNull
    @SubTagList(value = "selector")
    List<PhingDomDefaultSelector> getSelects();

    /**
     * Creates a new selector tag and returns its DOM element.
     */
    PhingDomDefaultSelector addSelect();

    @NotNull
    @SubTagList(value = "and")
    List<PhingDomDefaultSelector> getAnds();

    PhingDomDefaultSelector addAnd();

    @NotNull
    @SubTagList(value = "or")
    List<PhingDomDefaultSelector> getOrs();

    PhingDomDefaultSelector addOr();

    @NotNull
    @SubTagList(value = "not")
    List<PhingDomDefaultSelector> getNots();

    PhingDomDefaultSelector addNot();

    @NotNull
    @SubTagList(value = "none")
    List<PhingDomDefaultSelector> getNones();

    PhingDomDefaultSelector addNone();

    @NotNull
    @SubTagList(value = "majority")
    List<PhingDomDefaultSelector> getMajorities();

    PhingDomDefaultSelector addMajority();

    @NotNull
    @SubTagList(value = "date")
    List<PhingDomDateSelector> getDates();

    PhingDomDateSelector addDate();

    @NotNull
    @SubTagList(value = "size")
    List<PhingDomSizeSelector> getSizes();

    PhingDomSizeSelector addSize();

    @NotNull
    @SubTagList(value = "filename")
    List<PhingDomFilenameSelector> getFilenames();

    PhingDomFilenameSelector addFilename();

    @NotNull
    @SubTagList(value = "expand")
    List<PhingDomExtendSelector> getExpands();

    PhingDomExtendSelector addExpand();

    /**
     * contains and containsregexp are separate tags with separate element types, so each has its
     * own list and adder.
     */
    @NotNull
    @SubTagList(value = "contains")
    List<PhingDomContainsSelector> getContainses();

    PhingDomContainsSelector addContains();

    @NotNull
    @SubTagList(value = "containsregexp")
    List<PhingDomContainsRegexpSelector> getContainsRegexps();

    PhingDomContainsRegexpSelector addContainsRegexp();

    @NotNull
    @SubTagList(value = "present")
    List<PhingDomPresentSelector> getPresents();

    PhingDomPresentSelector addPresent();

    @NotNull
    @SubTagList(value = "depth")
    List<PhingDomDepthSelector> getDepths();

    PhingDomDepthSelector addDepth();

    @NotNull
    @SubTagList(value = "depend")
    List<PhingDomDependSelector> getDepends();

    PhingDomDependSelector addDepend();

    @NotNull
    @SubTagList(value = "type")
    List<PhingDomTypeSelector> getTypes();

    PhingDomTypeSelector addType();
}
