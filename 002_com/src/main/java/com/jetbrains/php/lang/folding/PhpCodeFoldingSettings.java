/*
 * Declares the PHP folding defaults as paired getters and setters, reached as an application
 * service so callers never name the implementation.
 */
package com.jetbrains.php.lang.folding;

import com.intellij.openapi.components.ServiceManager;

abstract public class PhpCodeFoldingSettings
{

	public static PhpCodeFoldingSettings getInstance()
	{
		// Returns whichever implementation is registered as the service for this class.
		return ServiceManager.getService(PhpCodeFoldingSettings.class);
	}

	abstract public boolean isCollapseClasses();
	abstract public void setCollapseClasses(boolean value);

	abstract public boolean isCollapsePhpTags();
	abstract public void setCollapsePhpTags(boolean value);

	abstract public boolean isCollapseHereDocs();
	abstract public void setCollapseHereDocs(boolean value);

	abstract public boolean isCollapseMethods();
	abstract public void setCollapseMethods(boolean value);

	abstract public boolean isCollapseDocComments();
	abstract public void setCollapseDocComments(boolean value);
}
