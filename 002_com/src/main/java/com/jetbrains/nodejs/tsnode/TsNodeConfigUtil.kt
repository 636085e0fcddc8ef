package com.jetbrains.nodejs.tsnode

import com.intellij.lang.typescript.tsconfig.TypeScriptConfig
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigParsingUtil

/**
 * The "ts-node" section of a tsconfig, or null when the config has none.
 */
fun getTsNodeConfig(tsConfig: TypeScriptConfig): TsNodeConfig? =
  TypeScriptConfigParsingUtil.getObjectOfProperty(tsConfig.rootObject, "ts-node")?.let { TsNodeConfig(it) }
