/*
 * Helpers for creating PHP files from the IDE's internal file templates.
 * createPhpFileFromInternalTemplate looks up a named internal template and fills the caller's
 * properties through fillDefaultProperties. It then renders the template text into an in-memory
 * PSI file and reformats it when the template asks for that. getRegisteredPhpFileExtensions lists
 * the plain extensions currently associated with the PHP file type.
 */
package com.jetbrains.php.templates;

import com.intellij.ide.fileTemplates.DefaultTemplatePropertiesProvider;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.ExtensionFileNameMatcher;
import com.intellij.openapi.fileTypes.FileNameMatcher;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.util.ArrayUtil;
import com.jetbrains.php.lang.PhpFileType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhpBaseTemplatesUtil {

  /**
   * These are the internal template names that callers pass as templateName.
   */
  public static final String INTERNAL_PHP_FILE_TEMPLATE_NAME = "PHP File";
  public static final String INTERNAL_PHP_CLASS_TEMPLATE_NAME = "PHP Class";
  public static final String INTERNAL_PHP_INTERFACE_TEMPLATE_NAME = "PHP Interface";
  public static final String INTERNAL_PHP_TRAIT_TEMPLATE_NAME = "PHP Trait";

  private PhpBaseTemplatesUtil() {
  }

  /**
   * The returned file is built from text only and is not added to the directory; the directory is
   * used solely by the property providers.
   */
  @Nullable
  public static PsiFile createPhpFileFromInternalTemplate(@NotNull Project project, @NotNull PsiDirectory directory,
                                                          @NotNull String templateName, @NotNull Properties properties,
                                                          @NotNull String fileName) throws IOException {
    FileTemplateManager fileTemplateManager = FileTemplateManager.getInstance();
    FileTemplate fileTemplate = fileTemplateManager.getInternalTemplate(templateName);

    // The caller's Properties object is modified in place, and defaults replace any caller values
    // stored under the same keys.
    fillDefaultProperties(properties, directory);

    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(fileName,
                                                                                            fileTemplate.getText(properties));
    // Reformatting happens only when the template itself requests it, after its text has been
    // rendered.
    if (fileTemplate.isReformatCode()) {
      CodeStyleManager.getInstance(project).reformat(file);
    }

    return file;
  }

  public static void fillDefaultProperties(Properties props, PsiDirectory directory) {
    Properties hardCodedProperties = FileTemplateManager.getInstance().getDefaultProperties();
    // Every hard-coded default is copied over unconditionally, overwriting an existing entry with
    // the same key.
    for (Object propertyKey : hardCodedProperties.keySet()) {
      props.setProperty((String)propertyKey, hardCodedProperties.getProperty((String)propertyKey));
    }

    // Extension providers run after the hard-coded defaults, so a provider can override them with
    // values specific to the directory.
    DefaultTemplatePropertiesProvider[] providers = Extensions.getExtensions(DefaultTemplatePropertiesProvider.EP_NAME);
    for (DefaultTemplatePropertiesProvider provider : providers) {
      provider.fillProperties(directory, props);
    }
  }

  public static String[] getRegisteredPhpFileExtensions() {
    ArrayList<String> phpTypes = new ArrayList<String>();
    // Only extension matchers contribute. Example: associations "*.php", "*.inc" and an exact-name
    // pattern yield {"php", "inc"}.
    for(FileNameMatcher fileNameMatcher: FileTypeManager.getInstance().getAssociations(PhpFileType.INSTANCE)) {
      if (fileNameMatcher instanceof ExtensionFileNameMatcher) {
        phpTypes.add(((ExtensionFileNameMatcher) fileNameMatcher).getExtension());
      }
    }
    return ArrayUtil.toStringArray(phpTypes);
  }
}
