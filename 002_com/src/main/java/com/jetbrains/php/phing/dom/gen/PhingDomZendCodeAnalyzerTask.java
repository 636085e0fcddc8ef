/*
 * Describes a code-analyzer task element. It has file and analyzer paths resolved to file-system
 * items, enable and disable strings, a Boolean halt flag, a description, and any number of fileset
 * children. All accessors are abstract, and the IntelliJ DOM framework supplies their
 * implementations when the element is read from the build file.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomZendCodeAnalyzerTask extends PhingDomElement {

		@Attribute("file")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getFile();

		@Attribute("analyzerPath")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getAnalyzerPath();

		@Attribute("disable")
		@NotNull
		public abstract GenericAttributeValue<String> getDisable();

		@Attribute("enable")
		@NotNull
		public abstract GenericAttributeValue<String> getEnable();

		/**
		 * Typed as Boolean, so the attribute text is converted before getValue() returns it, and
		 * text that cannot be converted gives null.
		 */
		@Attribute("haltonwarning")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getHaltOnWarning();

		@SubTagList("fileset")
		@NotNull
		public abstract List<PhingDomFileSet> getFileSets();

		/**
		 * Adds a new fileset child tag, which then shows up in getFileSets().
		 */
		public abstract PhingDomFileSet addFileSet();

		@Attribute("description")
		@NotNull
		public abstract GenericAttributeValue<String> getDescription();

}
