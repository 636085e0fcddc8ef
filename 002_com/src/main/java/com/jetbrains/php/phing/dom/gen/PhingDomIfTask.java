/*
 * Models a conditional task that takes its condition children from PhingDomConditionBase and adds
 * then, elseif and else branches as child tag lists. Then and else bodies reuse the sequential
 * task type, while elseif has its own element type.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomIfTask extends PhingDomElement implements PhingDomConditionBase {
    @SubTagList("else")
    @NotNull
    public abstract List<PhingDomSequentialTask> getElses();

    public abstract PhingDomSequentialTask addElse();
    @SubTagList("elseif")
    @NotNull
    public abstract List<PhingDomElseIfTask> getElseIfs();

    public abstract PhingDomElseIfTask addElseIf();
    @SubTagList("then")
    @NotNull
    public abstract List<PhingDomSequentialTask> getThens();

    public abstract PhingDomSequentialTask addThen();
}
