/*
 * DOM model of a Phing property task that also acts as a PropertiesProvider, reporting the names
 * and values the element defines and where each can be navigated to. A name attribute defines one
 * property from the raw value text. Without one, a file attribute supplies many properties, read
 * through the first PropertyFilesManager extension or, when none is registered, through
 * java.util.Properties, with an optional prefix. buildProperties builds that map once and caches
 * it for getNamesIterator and getPropertyValue.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.util.containers.HashMap;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.DomTarget;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;
import com.jetbrains.php.phing.dom.PhingBooleanConverterDefaultFalse;
import com.jetbrains.php.phing.dom.PhingDomElement;
import com.jetbrains.php.phing.dom.PhingDomPropertyValueConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdConverter;
import com.jetbrains.php.phing.dom.PhingDomRefIdProvidingElement;
import com.jetbrains.php.phing.dom.PhingPathConverter;
import com.jetbrains.php.phing.dom.PropertiesProvider;
import com.jetbrains.php.phing.dom.PropertyFilesManager;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Task to assign a value to a Phing Property.
 */
@SuppressWarnings("ALL")
public abstract class PhingDomPropertyTask extends PhingDomElement implements PropertiesProvider, PhingDomRefIdProvidingElement {

  @NameValue
  @Attribute("name")
  @NotNull
  public abstract GenericAttributeValue<String> getName();


  @Attribute("value")
  @Convert(PhingDomPropertyValueConverter.class)
  @NotNull
  public abstract GenericAttributeValue<String> getValue();


  @Attribute("file")
  @Convert(PhingPathConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PsiFileSystemItem> getFile();


  @Attribute("override")
  @Convert(PhingBooleanConverterDefaultFalse.class)
  @NotNull
  public abstract GenericAttributeValue<Boolean> getOverride();


  @Attribute("refid")
  @Convert(PhingDomRefIdConverter.class)
  @NotNull
  public abstract GenericAttributeValue<PhingDomElement> getRefid();


  /**
   * Prefix to apply to properties loaded using file or resource
   */
  @Attribute("prefix")
  @NotNull
  public abstract GenericAttributeValue<String> getPrefix();


  /**
   * Set a unique prefix for all environment properties.
   */
  @Attribute("environment")
  @NotNull
  public abstract GenericAttributeValue<String> getEnvironment();


  @Attribute("userProperty")
  @NotNull
  public abstract GenericAttributeValue<Boolean> getUserProperty();


  @Attribute("description")
  @NotNull
  public abstract GenericAttributeValue<String> getDescription();
  /**
   * Holds the first map buildProperties builds; volatile so a map stored by one thread is seen by
   * others, and later calls reuse it.
   */
  private volatile Map<String, String> myCachedProperties;


  @Override
  @NotNull
  public final Iterator<String> getNamesIterator() {
    // Keys in the cached map are unprefixed, so the prefix is added while iterating: with prefix
    // db., key host is reported as db.host.
    String prefix = getPropertyPrefixValue();
    Iterator<String> delegate = buildProperties().keySet().iterator();
    Iterator<String> iterator;
    if (prefix == null) {
      iterator = delegate;
    }
    else {
      iterator = new Iterator<String>() {
        @Override
        public boolean hasNext() {
          return delegate.hasNext();
        }

        @Override
        public String next() {
          return prefix + delegate.next();
        }

        @Override
        public void remove() {
          delegate.remove();
        }
      };
    }
    return iterator;
  }

  @Override
  public PsiElement getNavigationElement(String propertyName) {
    // Prefers the element's own DOM target, falling back to a target on the environment attribute
    // when that attribute is written in the XML.
    DomTarget domTarget = DomTarget.getTarget(this);
    if (domTarget == null) {
      GenericAttributeValue<String> environment = getEnvironment();
      if (environment.getRawText() != null) {
        domTarget = DomTarget.getTarget(this, environment);
      }
    }
    if (domTarget != null) {
      PsiElement psi = PomService.convertToPsi(domTarget);
      if (psi != null) {
        return psi;
      }
    }

    // Otherwise looks the name up in the referenced file after stripping any prefix: with prefix
    // db., db.host is searched as host, while other.host gives null.
    PsiFileSystemItem psiFile = getFile().getValue();
    if (psiFile != null) {
      String prefix = getPropertyPrefixValue();
      String unprefixedName = propertyName;
      if (prefix != null) {
        if (!propertyName.startsWith(prefix)) {
          return null;
        }
        unprefixedName = propertyName.substring(prefix.length());
      }

      // Only the first registered manager is asked, and its answer is returned even when it is
      // null.
      PropertyFilesManager[] managers = PropertyFilesManager.EP.getExtensions();
      if (managers.length > 0) {
        return managers[0].findProperty(psiFile, unprefixedName);
      }

      // Without a manager the file is parsed with java.util.Properties, and the file itself
      // becomes the target when the key exists; a read error gives null.
      Properties properties = new Properties();
      VirtualFile virtualFile = psiFile.getVirtualFile();
      if (virtualFile != null) {
        try {
          properties.load(virtualFile.getInputStream());
          return properties.containsKey(unprefixedName) ? psiFile : null;
        }
        catch (IOException ignored) {
        }
      }
    }
    return null;
  }

  @Override
  @Nullable
  public final String getPropertyValue(String propertyName) {
    // Any name starting with the environment text gets an empty value, checked before the file
    // prefix; that text is used as written, with no dot added.
    String environmentPrefix = getEnvironment().getValue();
    if (environmentPrefix != null && propertyName.startsWith(environmentPrefix)) {
      return ""; // env
    }

    // Strips the file prefix because buildProperties stores unprefixed keys; a name lacking the
    // prefix is not defined here.
    String prefix = getPropertyPrefixValue();
    if (prefix != null) {
      if (!propertyName.startsWith(prefix)) {
        return null;
      }
      propertyName = propertyName.substring(prefix.length());
    }
    return buildProperties().get(propertyName);
  }

  private Map<String, String> buildProperties() {
    Map<String, String> result = myCachedProperties;
    if (result != null) {
      return result;
    }
    result = Collections.emptyMap();

    // A written name attribute wins over file: it yields one entry from the raw value text, or an
    // empty map when value is absent.
    String propertyName = getName().getRawText();
    if (propertyName != null) {
      String propertyValue = getValue().getRawText();
      if (propertyValue != null) {
        result = Collections.singletonMap(propertyName, propertyValue);
      }
    }
    else {
      PsiFileSystemItem psiFile = getFile().getValue();
      if (psiFile != null) {
        PropertyFilesManager[] managers = PropertyFilesManager.EP.getExtensions();
        // Filled either by the first manager or by java.util.Properties, whose loaded keys and
        // values are strings, so the casts hold; a failed read leaves the map empty.
        result = new HashMap<>();
        if (managers.length > 0) {
          managers[0].collectProperties(psiFile, result);
        }
        else {
          Properties properties = new Properties();
          VirtualFile virtualFile = psiFile.getVirtualFile();
          if (virtualFile != null) {
            try {
              properties.load(virtualFile.getInputStream());
              for (Map.Entry<Object, Object> property : properties.entrySet()) {
                result.put((String)property.getKey(), (String)property.getValue());
              }
            }
            catch (IOException ignored) {
            }
          }
        }
      }
    }
    // Empty and singleton results are cached as well, so later calls skip the work above.
    myCachedProperties = result;
    return result;
  }

  @Nullable
  public String getPropertyPrefixValue() {
    GenericAttributeValue<String> prefixValue = getPrefix();
    // A prefix applies only to file-loaded properties, meaning no name attribute is written but a
    // file attribute is. A missing trailing dot is appended: db becomes db., while db. stays
    // unchanged.
    boolean prefixIsApplicable = getName().getRawText() == null && getFile().getRawText() != null;
    if (!prefixIsApplicable) return null;
    String prefix = prefixValue.getRawText();
    if (prefix != null && !prefix.endsWith(".")) {
      return prefix + ".";
    }
    return prefix;
  }
}
