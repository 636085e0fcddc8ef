/*
 * Declares the nested condition tags shared by condition containers, so any DOM element that
 * implements it exposes the same child accessors. The and condition and the condition task in this
 * package implement it, so an and element can hold further and elements inside it.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PhingDomConditionBase {

    /**
     * Available is mapped as a single sub-tag, so this returns one child element rather than a
     * list, unlike the accessors below.
     */
    @SubTag("available")
    @NotNull
    PhingDomAvailableTask getAvailable();


    /**
     * Each list getter returns all matching child tags in document order and is empty when there
     * are none.
     */
    @SubTagList("not")
    @NotNull
    List<PhingDomNotCondition> getNots();
    /**
     * Each add method appends a new child tag of that kind and returns its DOM element.
     */
    PhingDomNotCondition addNot();

    @SubTagList("and")
    @NotNull
    List<PhingDomAndCondition> getAnds();
    PhingDomAndCondition addAnd();

    @SubTagList("or")
    @NotNull
    List<PhingDomOrCondition> getOrs();
    PhingDomOrCondition addOr();

    @SubTagList("equals")
    @NotNull
    List<PhingDomEqualsCondition> getEqualses();
    PhingDomEqualsCondition addEquals();

    @SubTagList("os")
    @NotNull
    List<PhingDomOsCondition> getOses();
    PhingDomOsCondition addOs();

    @SubTagList("isfalse")
    @NotNull
    List<PhingDomIsFalseCondition> getIsFalses();
    PhingDomIsFalseCondition addIsFalse();

    @SubTagList("istrue")
    @NotNull
    List<PhingDomIsTrueCondition> getIsTrues();
    PhingDomIsTrueCondition addIsTrue();

    @SubTagList("contains")
    @NotNull
    List<PhingDomContainsCondition> getContainses();
    PhingDomContainsCondition addContains();

    @SubTagList("isset")
    @NotNull
    List<PhingDomIsSetCondition> getIsSets();
    PhingDomIsSetCondition addIsSet();

    @SubTagList("referenceexists")
    @NotNull
    List<PhingDomReferenceExistsCondition> getReferenceExistses();
    PhingDomReferenceExistsCondition addReferenceExists();

}
