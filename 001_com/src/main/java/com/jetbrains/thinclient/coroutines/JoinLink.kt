package com.jetbrains.thinclient.coroutines

/** The link the client joined by: [Z] is its address, [U] its name. */
class JoinLink(private val address: String, private val name: String) {
    fun Z(): String = address

    fun U(): String = name

    companion object {
        @Volatile
        private var current: JoinLink? = null

        fun current(): JoinLink = current ?: throw IllegalStateException("No join link")

        fun setCurrent(link: JoinLink) {
            current = link
        }
    }
}
