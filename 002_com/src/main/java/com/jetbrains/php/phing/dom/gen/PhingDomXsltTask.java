/*
 * Models an XSLT task element by extending the copy task's DOM description, so the copy task's
 * attributes and children stay available. It adds a style sheet path, two string-valued externals
 * settings and a list of param children.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.SubTagList;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomXsltTask extends PhingDomCopyTask {

		/**
		 * PhingPathConverter turns the attribute text into a file-system item, so getValue()
		 * yields a file or directory rather than a string.
		 */
		@Attribute("style")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getStyle();

		@Attribute("resolvedocumentexternals")
		@NotNull
		public abstract GenericAttributeValue<String> getResolveDocumentExternals();

		@Attribute("resolvestylesheetexternals")
		@NotNull
		public abstract GenericAttributeValue<String> getResolveStylesheetExternals();

		@SubTagList("param")
		@NotNull
		public abstract List<PhingDomParameter> getParams();

		/**
		 * Creates and appends a new param child tag, which then appears in getParams().
		 */
		public abstract PhingDomParameter addParam();

}
