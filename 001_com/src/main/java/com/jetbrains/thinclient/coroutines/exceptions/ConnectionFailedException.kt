/*
 * An Exception subclass that carries a message and nothing more.
 */
package com.jetbrains.thinclient.coroutines.exceptions

class ConnectionFailedException(message: String) : Exception(message)
