package com.jetbrains.php

/**
 * A package to require in the new project's composer.json, with its version constraint.
 */
data class ComposerDependency(var name: String, var version: String)
