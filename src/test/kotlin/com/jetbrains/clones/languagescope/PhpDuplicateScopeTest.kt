package com.jetbrains.clones.languagescope

import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.clones.structures.TextClone
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class PhpDuplicateScopeTest {
  @Test
  fun extractFixIsOfferedForPhpFragmentsOnly(@TempDir dir: Path) {
    val project = ProjectImpl("p", dir.toString())
    fun clone(name: String) = TextClone(LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve(name), "<?php\n\$a = 1;\n").toString())!!,
                                        TextRange(6, 13))
    val fix = PhpExtractDuplicatedMethodQuickFix.createFix(project, clone("a.php"))
    assertNotNull(fix)
    assertEquals("Extract method", fix!!.familyName)
    assertNull(PhpExtractDuplicatedMethodQuickFix.createFix(project, clone("a.twig")))
  }
}
