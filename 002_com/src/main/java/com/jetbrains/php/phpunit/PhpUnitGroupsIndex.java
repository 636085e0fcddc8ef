/*
 * File-based index that collects PHPUnit group names from PHP files. For each class in a file it
 * reads the group tags of the class doc comment and of the doc comments of the class's own
 * methods, and stores each name as a key with no value. getGroupsInScope reads the keys back from
 * the index. getGroupsInClass bypasses the index and rescans one class found through PhpIndex.
 * Raising INDEX_VERSION makes the platform rebuild stored data after the indexer changes.
 */
package com.jetbrains.php.phpunit;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.CommonProcessors;
import com.intellij.util.containers.HashMap;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.indexing.ScalarIndexExtension;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.EnumeratorStringDescriptor;
import com.intellij.util.io.KeyDescriptor;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.php.lang.PhpFileType;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocGroupTag;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpUnitGroupsIndex extends FileBasedIndexExtension<String, Void> {
  private static final int INDEX_VERSION = 4;
  public static final ID<String, Void> KEY = ID.create("PhpUnitGroupsIndex");
  public static final String myKeyValue = "group";

  @Override
  @NotNull
  public ID<String, Void> getName() {
    return KEY;
  }

  @Override
  @NotNull
  public DataIndexer<String, Void, FileContent> getIndexer() {
    return new DataIndexer<String, Void, FileContent>() {
      @NotNull
      public Map<String, Void> map(FileContent inputData) {
        // The map works as a set: a group named in several tags becomes one key, and every value
        // is null.
        final Map<String, Void> map = new HashMap<String, Void>();
        // The cast depends on the input filter letting only PHP files reach the indexer.
        PhpFile phpFile = (PhpFile) inputData.getPsiFile();
        Collection<PhpClass> phpClasses = PhpUnitUtil.getAllPhpClassesInFile(phpFile);

        for(PhpClass phpClass : phpClasses) {
          addGroupTagsFromComment(map, phpClass.getDocComment());

          // getOwnMethods limits the scan to methods declared in this class, so groups on
          // inherited methods are not recorded for it.
          for(Method method : phpClass.getOwnMethods()) {
            addGroupTagsFromComment(map, method.getDocComment());
          }
        }
        return map;
      }
    };
  }
  
  /**
   * The Map and Set overloads share the same logic: a missing comment, or a null tag array, adds
   * nothing.
   */
  private static void addGroupTagsFromComment(final Map<String, Void> map, final PhpDocComment comment) {
    if (comment == null) return;

    PhpDocGroupTag[] tags = comment.getGroupTags();
    if (tags == null) return;

    for (PhpDocGroupTag tag : tags) {
      map.put(tag.getName(), null);
    }
  }

  private static void addGroupTagsFromComment(final Set<String> set, final PhpDocComment comment) {
    if (comment == null) return;

    PhpDocGroupTag[] tags = comment.getGroupTags();
    if (tags == null) return;

    for (PhpDocGroupTag tag : tags) {
      set.add(tag.getName());
    }
  }

  @Override
  public KeyDescriptor<String> getKeyDescriptor() {
    // Keys are stored as enumerated strings.
    return new EnumeratorStringDescriptor();
  }

  @Override
  public FileBasedIndex.InputFilter getInputFilter() {
    return new FileBasedIndex.InputFilter() {
      public boolean acceptInput(VirtualFile file) {
        return file.getFileType() == PhpFileType.INSTANCE;
      }
    };
  }

  @Override
  public boolean dependsOnFileContent() {
    // Depends on content, so a file is indexed again when its text changes.
    return true;
  }

  @Override
  public int getVersion() {
    return INDEX_VERSION;
  }

  public DataExternalizer<Void> getValueExternalizer() {
    // Values carry no data, so the void externalizer writes nothing for them.
    return ScalarIndexExtension.VOID_DATA_EXTERNALIZER;
  }

  public static Collection<String> getGroupsInScope(final GlobalSearchScope scope, VirtualFile vfile) {
    // Keys can come from many files, and CollectUniquesProcessor keeps each distinct group name
    // once.
    CommonProcessors.CollectUniquesProcessor<String> processor = new CommonProcessors.CollectUniquesProcessor<String>();
    FileBasedIndex.getInstance().processAllKeys(KEY, processor, null);
    return processor.getResults();
  }

  @Nullable
  public static Set<String> getGroupsInClass(final String className, final GlobalSearchScope scope, final Project project) {
    Collection<PhpClass> phpClasses = PhpIndex.getInstance(project).getClassesByNameInScope(className, scope);

    // Zero matches, or more than one class of that name in scope, give null rather than an empty
    // set.
    if(phpClasses.size() != 1) return null;

    PhpClass phpClass = phpClasses.iterator().next();
    // Scans the single match with the same class-plus-own-methods rule as the indexer, so a class
    // with no group tags gives an empty set.
    Set<String> groupsNames = new HashSet<String>();

    addGroupTagsFromComment(groupsNames, phpClass.getDocComment());

    for(Method method : phpClass.getOwnMethods()) {
      addGroupTagsFromComment(groupsNames, method.getDocComment());
    }

    return groupsNames;
  }
}
