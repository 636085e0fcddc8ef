/*
 * Describes a license-generation task element. Four attributes name files and are resolved to
 * file-system items through PhingPathConverter. hardwareLocked is the sole Boolean, and every
 * other attribute is kept as a raw string. Unlike the encoding task element, this one has no
 * fileset children, so it only carries attributes.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomZendGuardLicenseTask extends PhingDomElement {

		/**
		 * Like the other three path attributes, the value comes back as a PsiFileSystemItem rather
		 * than text, so callers get the resolved file and not the literal path.
		 */
		@Attribute("zendsignPath")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getZendSignPath();

		@Attribute("privateKeyPath")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getPrivateKeyPath();

		@Attribute("outputFile")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getOutputFile();

		@Attribute("licenseTemplate")
		@Convert(PhingPathConverter.class)
		@NotNull
		public abstract GenericAttributeValue<PsiFileSystemItem> getLicenseTemplate();

		@Attribute("productName")
		@NotNull
		public abstract GenericAttributeValue<String> getProductName();

		@Attribute("registeredTo")
		@NotNull
		public abstract GenericAttributeValue<String> getRegisteredTo();

		/**
		 * Expiry, IP range and host ID are left as unparsed strings, so no format checking happens
		 * at this level.
		 */
		@Attribute("expires")
		@NotNull
		public abstract GenericAttributeValue<String> getExpires();

		@Attribute("ipRange")
		@NotNull
		public abstract GenericAttributeValue<String> getIpRange();

		@Attribute("hardwareLocked")
		@NotNull
		public abstract GenericAttributeValue<Boolean> getHardwareLocked();

		@Attribute("hostID")
		@NotNull
		public abstract GenericAttributeValue<String> getHostID();

		/**
		 * Both user-defined value attributes are plain strings under separate names, and their
		 * contents are not split or parsed here.
		 */
		@Attribute("userDefinedValues")
		@NotNull
		public abstract GenericAttributeValue<String> getUserDefinedValues();

		@Attribute("xUserDefinedValues")
		@NotNull
		public abstract GenericAttributeValue<String> getXUserDefinedValues();

}
