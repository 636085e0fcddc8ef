/*
 * Models a task element that also implements PhingDomTasks and reads threadCount as an integer;
 * text that does not parse gives a null value.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomParallelTask extends PhingDomElement implements PhingDomTasks {

    @Attribute("threadCount")
    @NotNull
    public abstract GenericAttributeValue<Integer> getThreadCount();

}
