// Stand-in for the host's FileUtil: file name helpers.
package com.intellij.openapi.util.io;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.stream.Stream;

public final class FileUtil {
  private FileUtil() {
  }

  public static void writeToFile(@NotNull File file, @NotNull String text) throws IOException {
    File parent = file.getParentFile();
    if (parent != null) Files.createDirectories(parent.toPath());
    Files.writeString(file.toPath(), text);
  }

  public static @NotNull String loadTextAndClose(@NotNull java.io.Reader reader) throws IOException {
    try (reader) {
      StringBuilder text = new StringBuilder();
      char[] buffer = new char[8192];
      for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
      return text.toString();
    }
  }

  /** The name with each character that no file system allows in a file name replaced by "_". */
  public static @NotNull String sanitizeFileName(@NotNull String name) {
    return name.replaceAll("[/\\\\:*?\"<>|\\p{Cntrl}]", "_");
  }

  public static @NotNull java.io.File createTempFile(@NotNull String prefix, @NotNull String suffix) throws java.io.IOException {
    return java.io.File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, suffix);
  }

  public static String toSystemIndependentName(String path) {
    return path.replace('\\', '/');
  }

  public static boolean isAbsolute(String path) {
    return new File(path).isAbsolute();
  }

  /**
   * The path of the first named file that the provided path is or holds: "" when no path is
   * provided, null when none is found.
   */
  public static String findFileInProvidedPath(String providedPath, String... fileNames) {
    if (providedPath == null || providedPath.isEmpty()) return "";
    File file = new File(providedPath);
    if (file.isFile() && Arrays.asList(fileNames).contains(file.getName())) return file.getPath();
    for (String name : fileNames) {
      File child = new File(file, name);
      if (child.isFile()) return child.getPath();
    }
    return null;
  }

  public static @NotNull File createTempDirectory(@NotNull String prefix, @Nullable String suffix, boolean deleteOnExit) throws IOException {
    File dir = Files.createTempDirectory(prefix + (suffix == null ? "" : suffix)).toFile();
    if (deleteOnExit) dir.deleteOnExit();
    return dir;
  }

  public static void copyDir(@NotNull File from, @NotNull File to) throws IOException {
    Path source = from.toPath();
    try (Stream<Path> paths = Files.walk(source)) {
      for (Path p : (Iterable<Path>)paths::iterator) {
        Path target = to.toPath().resolve(source.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(target);
        else Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  public static @NotNull File createTempFile(@NotNull String prefix, @Nullable String suffix, boolean deleteOnExit) throws IOException {
    File file = File.createTempFile(prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }

  public static String toSystemDependentName(String path) {
    return FileUtilRt.toSystemDependentName(path);
  }

  public static @NotNull File createTempDirectory(@NotNull String prefix, String suffix) throws IOException {
    return Files.createTempDirectory(prefix + (suffix == null ? "" : suffix)).toFile();
  }

  /** Deletes the file or the folder with all it holds; false where something could not be deleted. */
  public static boolean delete(@NotNull File file) {
    boolean deleted = true;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) deleted &= delete(child);
    }
    try {
      Files.deleteIfExists(file.toPath());
    }
    catch (IOException e) {
      return false;
    }
    return deleted;
  }

  /** Whether the file path is the ancestor path or below it; with strict, the path itself does not count. */
  public static boolean isAncestor(@NotNull String ancestor, @NotNull String file, boolean strict) {
    String a = toSystemIndependentName(ancestor), f = toSystemIndependentName(file);
    while (a.length() > 1 && a.endsWith("/")) a = a.substring(0, a.length() - 1);
    if (f.equals(a)) return !strict;
    return f.startsWith(a.endsWith("/") ? a : a + "/");
  }

  public static @NotNull java.util.List<String> loadLines(@NotNull File file) throws IOException {
    return Files.readAllLines(file.toPath());
  }

  public static void appendToFile(@NotNull File file, @NotNull String text) throws IOException {
    Files.writeString(file.toPath(), text, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
  }

  /** Whether the path is the ancestor path or lies under it. */
  public static boolean startsWith(@NotNull String path, @NotNull String ancestor) {
    String p = toSystemIndependentName(path), a = toSystemIndependentName(ancestor);
    if (a.endsWith("/")) a = a.substring(0, a.length() - 1);
    return p.equals(a) || p.startsWith(a + "/");
  }

  public static boolean pathsEqual(String path1, String path2) {
    return path1 == null ? path2 == null : path2 != null && new File(path1).toPath().normalize().equals(new File(path2).toPath().normalize());
  }

  /** The path with "." and ".." segments resolved and "/" separators. */
  public static @Nullable String toCanonicalPath(@Nullable String path) {
    if (path == null) return null;
    String independent = toSystemIndependentName(path);
    String normalized = java.nio.file.Paths.get(independent).normalize().toString();
    return toSystemIndependentName(normalized.isEmpty() && !independent.isEmpty() ? "." : normalized);
  }

  public static @Nullable String getRelativePath(@NotNull String base, @NotNull String path, char separator) {
    try {
      String relative = Path.of(base).relativize(Path.of(path)).toString();
      return relative.replace(File.separatorChar, separator);
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }

  public static boolean exists(@Nullable String path) {
    return path != null && new File(path).exists();
  }
}
