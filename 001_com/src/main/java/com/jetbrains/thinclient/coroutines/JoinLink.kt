package com.jetbrains.thinclient.coroutines

/** The link the client joined by: [address] is its address, [name] its name. */
class JoinLink(private val address: String, private val name: String) {
    fun address(): String = address

    fun name(): String = name

    companion object {
        @Volatile
        private var current: JoinLink? = null

        /**
         * Throws IllegalStateException until setCurrent has run; the last link set wins.
         */
        fun current(): JoinLink = current ?: throw IllegalStateException("No join link")

        fun setCurrent(link: JoinLink) {
            current = link
        }
    }
}
