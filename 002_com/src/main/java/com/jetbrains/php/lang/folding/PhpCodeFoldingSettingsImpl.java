/*
 * Persists PHP folding flags in the shared editor code-insight config file and offers that file
 * for settings export. Class, PHP tag and heredoc flags live in public fields that the XML
 * serializer writes; method and doc-comment flags read and write the platform's general
 * CodeFoldingSettings, so changing them here changes them for every language. getState hands the
 * instance itself to the serializer, and loadState copies a loaded bean's fields back in.
 */
package com.jetbrains.php.lang.folding;

import com.intellij.codeInsight.folding.CodeFoldingSettings;
import com.intellij.ide.IdeBundle;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.components.ExportableComponent;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.util.xmlb.XmlSerializerUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;

@State(
		name = "PhpCodeFoldingSettings",
		storages = {
				@Storage(file = "$APP_CONFIG$/editor.codeinsight.xml")
		}
)
public class PhpCodeFoldingSettingsImpl extends PhpCodeFoldingSettings implements PersistentStateComponent<PhpCodeFoldingSettingsImpl>, ExportableComponent
{

	public boolean isCollapseClasses()
	{
		return COLLAPSE_CLASSES;
	}

	public void setCollapseClasses(boolean value)
	{
		COLLAPSE_CLASSES = value;
	}

	public boolean isCollapsePhpTags()
	{
		return COLLAPSE_PHP_TAGS;
	}

	public void setCollapsePhpTags(boolean value)
	{
		COLLAPSE_PHP_TAGS = value;
	}

	public boolean isCollapseHereDocs()
	{
		return COLLAPSE_HERE_DOCS;
	}

	public void setCollapseHereDocs(boolean value)
	{
		COLLAPSE_HERE_DOCS = value;
	}

	public boolean isCollapseMethods()
	{
		// Backed by the platform setting, not a field here, so this value is not part of this
		// component's saved state.
		return CodeFoldingSettings.getInstance().COLLAPSE_METHODS;
	}

	public void setCollapseMethods(boolean value)
	{
		CodeFoldingSettings.getInstance().COLLAPSE_METHODS = value;
	}

	public boolean isCollapseDocComments()
	{
		return CodeFoldingSettings.getInstance().COLLAPSE_DOC_COMMENTS;
	}

	public void setCollapseDocComments(boolean value)
	{
		CodeFoldingSettings.getInstance().COLLAPSE_DOC_COMMENTS = value;
	}

	// These public fields are what the serializer stores; all start off.
	public boolean COLLAPSE_CLASSES = false;
	public boolean COLLAPSE_PHP_TAGS = false;
	public boolean COLLAPSE_HERE_DOCS = false;

	@NotNull
	public File[] getExportFiles()
	{
		return new File[]{PathManager.getOptionsFile("editor.codeinsight")};
	}

	@NotNull
	public String getPresentableName()
	{
		return IdeBundle.message("code.folding.settings");
	}

	public PhpCodeFoldingSettingsImpl getState()
	{
		return this;
	}

	public void loadState(PhpCodeFoldingSettingsImpl phpCodeFoldingSettings)
	{
		XmlSerializerUtil.copyBean(phpCodeFoldingSettings, this);
	}
}
