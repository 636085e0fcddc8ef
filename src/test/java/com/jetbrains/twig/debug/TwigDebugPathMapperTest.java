/*
 * Tests the Twig debug path mapper. The Twig file type and .twig files count as templates. Whether
 * a compiled PHP file counts as generated depends on the cache path held by TwigDebugStateService.
 * Positions that cannot be mapped come back unchanged, and a null position maps to null.
 */
package com.jetbrains.twig.debug;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.jetbrains.php.util.pathmapper.PhpPathMapper;
import com.jetbrains.twig.TwigFileType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class TwigDebugPathMapperTest {
  private static VirtualFile file(Path path) {
    return LocalFileSystem.getInstance().findFileByPath(path.toString());
  }

  @Test
  void cacheFolderDecidesWhatIsGeneratedAndUnmappedPositionsStay(@TempDir Path dir) throws IOException {
    // The twig extension is tied to the Twig file type so the template file is recognised.
    FileTypeManager.getInstance().associateExtension(TwigFileType.INSTANCE, "twig");
    ProjectImpl project = new ProjectImpl("p", dir.toString());
    // The state service is registered so the mapper and the test can read and set the cache path.
    project.registerService(TwigDebugStateService.class.getName(), TwigDebugStateService.class.getName());
    Path cache = Files.createDirectories(dir.resolve("var/cache/twig"));
    // A compiled file inside the cache folder, with a class line and a trailing comment holding a
    // template name.
    Path compiled = Files.writeString(cache.resolve("ab12.php"), "<?php\nclass __TwigTemplate_ab12 {}\n// index.html.twig\n");
    Path template = Files.writeString(dir.resolve("index.html.twig"), "{{ a }}\n");
    TwigDebugPathMapper mapper = new TwigDebugPathMapper();
    // A null path mapper is passed to every mapping call.
    PhpPathMapper pathMapper = null;
    XSourcePosition templatePosition = XDebuggerUtil.getInstance().createPosition(file(template), 0);

    assertTrue(mapper.isTemplateFileType(TwigFileType.INSTANCE));
    assertTrue(mapper.isTemplateFile(file(template)));
    // With no cache path set, even a file in the cache folder is not treated as generated.
    assertFalse(mapper.isGeneratedFile(file(compiled), project));
    // A template position that cannot be mapped to PHP comes back as the same instance.
    assertSame(templatePosition, mapper.mapToPhp(templatePosition, project, pathMapper));
    assertNull(mapper.mapToTemplate(null, project, pathMapper));

    // Once the cache path is set, files under it count as generated and the template outside it
    // does not.
    TwigDebugStateService.getInstance(project).setCachePath(cache.toString());
    assertTrue(mapper.isGeneratedFile(file(compiled), project));
    assertFalse(mapper.isGeneratedFile(file(template), project));
    // The compiled file names no template (no path line, no getSourceContext), so the template position stays.
    XSourcePosition phpPosition = XDebuggerUtil.getInstance().createPosition(file(compiled), 1);
    assertSame(phpPosition, mapper.mapToTemplate(phpPosition, project, pathMapper));
  }
}
