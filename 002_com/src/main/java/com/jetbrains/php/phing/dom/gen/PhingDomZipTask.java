/*
 * Describes a zip archive task element. Fileset children supply the inputs, destfile and basedir
 * are resolved to file-system items, and prefix, the empty-directory flag and description are
 * optional. destfile is the only attribute marked @Required, so DOM validation flags the element
 * when it is missing.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomZipTask extends PhingDomElement {

		@SubTagList("fileset")
		@NotNull
		public abstract List<PhingDomFileSet> getFileSets();

		/**
		 * Appends a new fileset child tag, which then appears in getFileSets().
		 */
		public abstract PhingDomFileSet addFileSet();

		/** <p><code><em>This attribute must not be empty.</em></code></p> */
		@Required
		@Attribute("destfile")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getDestFile();

		/**
		 * Uses the same path converter as destfile but is not required.
		 */
		@Attribute("basedir")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getBasedir();

		@Attribute("prefix")
		@NotNull
		public abstract GenericAttributeValue<String> getPrefix();

		@Attribute("includeemptydirs")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getIncludeEmptyDirs();

		@Attribute("description")
		@NotNull
		public abstract GenericAttributeValue<String> getDescription();

}
