/*
 * Models an elseif element as a condition holder through PhingDomConditionBase. Each then child
 * holds a sequential task block, and addThen appends another to the list that getThens returns.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomElseIfTask extends PhingDomElement implements PhingDomConditionBase {
    @SubTagList("then")
    @NotNull
    public abstract List<PhingDomSequentialTask> getThens();

    public abstract PhingDomSequentialTask addThen();
}
