/*
 * Describes a param element in a Phing build file as an IntelliJ DOM element. Its name, value and
 * expression attributes are exposed as string attribute wrappers, and the DOM framework implements
 * the getters at runtime.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.jetbrains.php.phing.dom.PhingDomElement;

import org.jetbrains.annotations.NotNull;

public abstract class PhingDomXsltParam extends PhingDomElement {

		@Attribute("name")
		@NotNull
		public abstract GenericAttributeValue<String> getName();

		@Attribute("value")
		@NotNull
		public abstract GenericAttributeValue<String> getValue();

		@Attribute("expression")
		@NotNull
		public abstract GenericAttributeValue<String> getExpression();

}
