package com.jetbrains.php.run.filters;

import com.intellij.execution.filters.Filter;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A console filter of PHP output: a subclass finds a file (or class) in one line, this class turns
 * it into a link over the line's range in the whole console text.
 */
public abstract class PhpFilter implements Filter {
  protected final Project myProject;
  protected final PhpPathMapper myPathMapper;

  protected PhpFilter(@NotNull Project project, @Nullable PhpPathMapper pathMapper) {
    myProject = project;
    myPathMapper = pathMapper;
  }

  @Nullable
  public abstract MyResult applyFilter(@NotNull String line);

  @Override
  public @Nullable Result applyFilter(@NotNull String line, int entireLength) {
    MyResult result = applyFilter(line);
    if (result == null) return null;
    // The result's offsets are inclusive and count from the start of the line.
    int lineStart = entireLength - line.length();
    // entireLength counts the console text through the end of this line, so the line starts at
    // entireLength - line.length(). With entireLength 120, a line of 20, and range 3..7, the link
    // covers 103 to 108, with the end exclusive, hence the + 1.
    return new Result(lineStart + result.getHighlightStart(), lineStart + result.getHighlightEnd() + 1,
                      project -> navigate(project, result));
  }

  /** The local file of a path printed by PHP: mapped from the server when a mapper is set, else taken as local. */
  @Nullable
  protected VirtualFile findFile(@NotNull String path) {
    // The mapper's local file wins. Without a mapper, or when the mapper gives null, the printed
    // path is looked up as a local path.
    VirtualFile file = myPathMapper != null ? myPathMapper.getLocalFile(path) : null;
    return file != null ? file : LocalFileSystem.getInstance().findFileByPath(path);
  }

  /**
   * Nothing opens when no file is found for the path.
   */
  private void navigate(@NotNull Project project, @NotNull MyResult result) {
    VirtualFile file = findFile(result.getPath());
    if (file != null) {
      // A line of -1 (none) opens the first line; the column is always 0 and the editor takes
      // focus.
      FileEditorManager.getInstance(project).openTextEditor(new OpenFileDescriptor(project, file, Math.max(result.getLine(), 0), 0), true);
    }
  }

  /** A link found in a line: the file (or class) it leads to, the 0-based line there (-1 for none), and the inclusive range in the line. */
  public static class MyResult {
    private final String myPath;
    private final int myLine;
    private final int myHighlightStart;
    private final int myHighlightEnd;

    public MyResult(@NotNull String path, int line, int highlightStart, int highlightEnd) {
      myPath = path;
      myLine = line;
      myHighlightStart = highlightStart;
      myHighlightEnd = highlightEnd;
    }

    public @NotNull String getPath() {
      return myPath;
    }

    public int getLine() {
      return myLine;
    }

    public int getHighlightStart() {
      return myHighlightStart;
    }

    public int getHighlightEnd() {
      return myHighlightEnd;
    }
  }
}
