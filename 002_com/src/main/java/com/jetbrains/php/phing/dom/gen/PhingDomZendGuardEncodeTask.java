/*
 * Describes an encoding task element with many optional attributes. The tool, private key and
 * prolog paths are resolved through PhingPathConverter. The other attributes are Boolean switches,
 * two Integer values, and strings for extension, expiry and product name, and fileset children
 * name the inputs. Each getter returns a GenericAttributeValue wrapper rather than the raw value,
 * and the DOM framework converts the attribute text to the declared type when the value is asked
 * for.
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

public abstract class PhingDomZendGuardEncodeTask extends PhingDomElement {

		@Attribute("zendEncoderPath")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getZendEncoderPath();

		/**
		 * Boolean attributes here are converted from text. An absent attribute still yields a
		 * wrapper, but its value is null, not false.
		 */
		@Attribute("deleteSource")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getDeleteSource();

		@Attribute("renameSourceExt")
		@NotNull
		public abstract GenericAttributeValue<String> getRenameSourceExt();

		@Attribute("shortTags")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getShortTags();

		@Attribute("aspTags")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getAspTags();

		@Attribute("noHeader")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getNoHeader();

		@Attribute("useCrypto")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getUseCrypto();

		@Attribute("encodedOnly")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getEncodedOnly();

		@Attribute("forceEncode")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getForceEncode();

		/**
		 * Kept as a plain String, so no date parsing or format checking happens at this level.
		 */
		@Attribute("expires")
		@NotNull
		public abstract GenericAttributeValue<String> getExpires();

		/**
		 * Integer-typed, so non-numeric text cannot be converted and getValue() returns null
		 * instead of a number; the same holds for optMask below.
		 */
		@Attribute("obfuscationLevel")
		@NotNull
		public abstract GenericAttributeValue<Integer> getObfuscationLevel();

		@Attribute("optMask")
		@NotNull
		public abstract GenericAttributeValue<Integer> getOptMask();

		@Attribute("privateKeyPath")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getPrivateKeyPath();

		@Attribute("licenseProduct")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getLicenseProduct();

		@Attribute("signProduct")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getSignProduct();

		@Attribute("productName")
		@NotNull
		public abstract GenericAttributeValue<String> getProductName();

		@Attribute("prologFile")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getPrologFile();

		/**
		 * Empty when the element has no fileset children; addFileSet() appends a child tag that
		 * then appears here.
		 */
		@SubTagList("fileset")
		@NotNull
		public abstract List<PhingDomFileSet> getFileSets();

		public abstract PhingDomFileSet addFileSet();

}
