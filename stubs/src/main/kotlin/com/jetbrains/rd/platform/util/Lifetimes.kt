// Stand-in for the host's project lifetime: the stand-in project is never closed.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime

fun Project.getLifetime(): Lifetime = Lifetime.eternal
