/*
 * Turns a context location inside a PHP file, or a directory, into a remote PHPUnit run
 * configuration. It returns null when no servers are configured, when the location is not
 * PSI-based, when the element is neither in a file nor a directory, or when no test element is
 * found. Otherwise it takes the first server that PublishConfig finds suitable for the source
 * path, resolves the test element through the local PHPUnit producer, clones the template, and
 * fills in scope, path and names. mySourceElement holds the element used and is exposed through
 * getSourceElement, and compareTo returns -1 for every argument.
 */
package com.jetbrains.php.run.deploymentAware.phpunit;

import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.junit.RuntimeConfigurationProducer;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.phpunit.PhpUnitRuntimeConfigurationProducer;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.util.Collection;
import java.util.Collections;

public class PhpUnitRemoteRuntimeConfigurationProducer extends RuntimeConfigurationProducer implements Cloneable {
  private PsiElement mySourceElement;

  public PhpUnitRemoteRuntimeConfigurationProducer() {
    super(PhpUnitRemoteRunConfigurationType.getInstance());
  }
  
  public PsiElement getSourceElement() {
    return mySourceElement;
  }

  protected RunnerAndConfigurationSettings createConfigurationByElement(Location location, ConfigurationContext context) {
    // With no configured servers at all, no remote run is offered for any location.
    if (WebServersConfigManager.getInstance().getServers(false).isEmpty()) return null;
    if (!(location instanceof PsiLocation)) return null;
    PsiElement element = location.getPsiElement();
    VirtualFile sourceScript;
    // Any element inside a file, such as a method in a PHP script, uses that file as the source
    // script; a file of another type, or one without a virtual file, yields null.
    if (element.getContainingFile() != null) {
      final VirtualFile virtualFile = element.getContainingFile().getVirtualFile();
      if (virtualFile == null || !FileTypeManager.getInstance().isFileOfType(virtualFile, PhpFileType.INSTANCE)) return null;
      sourceScript = virtualFile;
      mySourceElement = element.getContainingFile();
    }
    else if (element instanceof PsiDirectory) {
      sourceScript = ((PsiDirectory) element).getVirtualFile();
      mySourceElement = element;
    }
    else {
      return null;
    }
    
    final Collection<WebServerConfig> configs = PublishConfig.getInstance(location.getProject()).findSuitableServers(
      Collections.singletonList(sourceScript.getPresentableUrl()), true, true, false);
    // Only the first suitable server is used; when none is found, the server id and name are later
    // set to null.
    final WebServerConfig webServerConfig = configs.isEmpty() ? null : configs.iterator().next();

    // A null result ends the lookup, so a non-test PHP file produces no configuration.
    element = PhpUnitRuntimeConfigurationProducer.findTestElement(element);
    if (element == null) {
      return null;
    }
    
    final RunnerAndConfigurationSettings settings = cloneTemplateConfiguration(location.getProject(), context);
    // The cast holds because this type's factory always creates PhpUnitRemoteRunConfiguration
    // templates.
    final PhpUnitRemoteRunConfiguration configuration = (PhpUnitRemoteRunConfiguration)settings.getConfiguration();
    final PhpUnitRemoteRunConfiguration.Settings params = configuration.getSettings();
    params.setServerId(webServerConfig != null ? webServerConfig.getId() : null);
    params.setServerName(webServerConfig != null ? webServerConfig.getName() : null);
    
    // The class and method branches set scope and path only when a virtual file exists; otherwise
    // the template values remain but the settings are still returned. The directory branch has no
    // such check.
    if (element instanceof PhpFile) {
      final VirtualFile virtualFile = ((PhpFile)element).getVirtualFile();
      if (virtualFile != null) {
        params.setScope(PhpUnitRemoteRunConfiguration.Settings.Scope.File);
        params.setPath(virtualFile.getPresentableUrl());
      }
    } else if (element instanceof PhpClass) {
      final VirtualFile virtualFile = element.getContainingFile().getVirtualFile();
      if (virtualFile != null) {
        params.setScope(PhpUnitRemoteRunConfiguration.Settings.Scope.Class);
        params.setPath(virtualFile.getPresentableUrl());
        // Class scope stores both the file path and the class name.
        params.setClassName(((PhpClass)element).getName());
      }
    } else if (element instanceof PsiDirectory) {
      final VirtualFile virtualFile = ((PsiDirectory)element).getVirtualFile();
      params.setScope(PhpUnitRemoteRunConfiguration.Settings.Scope.Directory);
      params.setPath(virtualFile.getPresentableUrl());
    } else if (element instanceof Method) {
      final VirtualFile virtualFile = element.getContainingFile().getVirtualFile();
      final PhpClass phpClass = ((Method)element).getContainingClass();
      if (virtualFile != null && phpClass != null) {
        params.setScope(PhpUnitRemoteRunConfiguration.Settings.Scope.Method);
        params.setPath(virtualFile.getPresentableUrl());
        params.setMethodName(((Method)element).getName());
        // Method scope stores the method name and its class name; a method outside any class
        // leaves the template scope as it was.
        params.setMethodClassName(phpClass.getName());
      }
    } else {
      return null;
    }

    // Replaces the file or directory recorded earlier with the resolved test element.
    mySourceElement = element;
    
    // The name is taken after the scope and names are filled, so the suggestion can reflect them.
    settings.setName(configuration.suggestedName());
    return settings;
  }

  public int compareTo(final Object o) {
    return -1;
  }
}
