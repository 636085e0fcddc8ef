package com.jetbrains.thinclient.coroutines

/** A connection attempt that must not be retried. */
class ConnectionException(message: String) : Exception(message)
