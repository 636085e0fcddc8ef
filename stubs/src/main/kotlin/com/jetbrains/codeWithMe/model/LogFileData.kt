// Stand-in for the host's protocol model's LogFileData: the zipped logs the backend sends, by request name and id.
package com.jetbrains.codeWithMe.model

import java.util.UUID

class LogFileData(val name: String, val uuid: UUID?)
