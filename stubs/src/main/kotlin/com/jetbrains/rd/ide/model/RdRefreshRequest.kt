// Stand-in for the host's RdRefreshRequest protocol model: a client asks the backend to refresh files.
package com.jetbrains.rd.ide.model

class RdRefreshRequest
