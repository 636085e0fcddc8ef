package com.jetbrains.php.codeInsight.typeInference

/** The Webmozart Assert methods that PhpDfaStateFromWebmozartAssertionProvider turns into a variable state. */
internal val SUPPORTED_ASSERTIONS: Set<String> = setOf("isInstanceOf", "eq", "notEq", "same", "notSame", "true", "false", "notFalse")
