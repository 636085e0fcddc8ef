package com.intellij.platform.split.connection.client.errors

/** The host refused the client. */
class ServerRejectionException(message: String) : Exception(message)
