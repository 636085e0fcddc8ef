/*
 * Groups the child-tag getters for the common Phing data types, so any implementing element
 * accepts nested filesets, dirsets, filelists, filterchains, mappers and paths.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PhingDomTypes {
  @SubTagList("fileset")
  @NotNull
  List<PhingDomFileSet> getFileSets();

  /**
   * Each add method appends a new child tag of the matching kind to the list its paired getter
   * returns.
   */
  PhingDomFileSet addFileSet();

  @SubTagList("dirset")
  @NotNull
  List<PhingDomDirSet> getDirSets();

  PhingDomDirSet addDirSet();

  @SubTagList("filelist")
  @NotNull
  List<PhingDomFileList> getFileLists();

  PhingDomFileList addFileList();

  @SubTagList("filterchain")
  @NotNull
  List<PhingDomFilterChain> getFilterChains();

  PhingDomFilterChain addFilterChain();

  @SubTagList("mapper")
  @NotNull
  List<PhingDomMapper> getMappers();

  PhingDomMapper addMapper();

  @SubTagList("path")
  @NotNull
  List<PhingDomPath> getPaths();

  PhingDomPath addPath();
}
