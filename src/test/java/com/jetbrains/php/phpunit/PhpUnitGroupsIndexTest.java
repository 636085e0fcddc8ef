/*
 * Checks PhpUnitGroupsIndex's indexer on a PSI tree built from dynamic proxies: a file with one
 * top-level class, where the class and its own methods carry group tags in their doc comments. The
 * indexer's map must yield each group name once as a key, whichever element it came from.
 */
package com.jetbrains.php.phpunit;

import com.intellij.util.indexing.FileContent;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocGroupTag;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.junit.jupiter.api.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitGroupsIndexTest {
  /** A PSI element of the given type answering the named methods; a default method runs as written. */
  @SuppressWarnings("unchecked")
  private static <T> T psi(Class<T> type, Map<String, Object> answers) {
    // Named methods return the mapped answer, and default interface methods run their own body
    // through invokeDefault, so helpers built on the answered methods still work; anything else
    // answers null.
    InvocationHandler handler = (proxy, method, args) -> answers.containsKey(method.getName()) ? answers.get(method.getName())
      : method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
  }

  private static PhpDocComment comment(String... groups) {
    PhpDocTag[] tags = new PhpDocTag[groups.length];
    for (int i = 0; i < groups.length; i++) tags[i] = psi(PhpDocGroupTag.class, Map.of("getName", groups[i]));
    // getTagElementsByName answers the same tag array whatever tag name is asked for.
    return psi(PhpDocComment.class, Map.of("getTagElementsByName", tags));
  }

  @Test
  void groupsOfTheClassAndItsOwnMethodsAreIndexedOnce() {
    Method first = psi(Method.class, Map.of("getDocComment", comment("db", "fast")));
    // This method answers null for getDocComment, the case of a method with no comment.
    Method undocumented = psi(Method.class, Map.of());
    PhpClass test = psi(PhpClass.class, Map.of("getDocComment", comment("slow", "db"), "getOwnMethods", new Method[]{first, undocumented}));
    PhpFile file = psi(PhpFile.class, Map.of("getTopLevelDefs", Map.of("\\FooTest", test)));
    FileContent content = psi(FileContent.class, Map.of("getPsiFile", file));

    Map<String, Void> groups = new PhpUnitGroupsIndex().getIndexer().map(content);
    // 'db' is on both the class and the first method yet is one key: four tags give three keys.
    assertEquals(Set.of("slow", "db", "fast"), groups.keySet());
  }
}
