/*
 * Keeps the state of a suspended SessionLauncher.collect call between resumptions. The fifteen
 * saved slots, the two integers, the result and the label are public fields that carry values from
 * one resumption to the next, and invokeSuspend passes this same object back to collect. The
 * file-level suppression lets invokeSuspend read Result's internal value field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.thinclient.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of SessionLauncher.collect between resumptions.
internal class CollectContinuation(
    @JvmField
    val launcher: SessionLauncher,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var savedFirst: Any? = null

    @JvmField
    var savedSecond: Any? = null

    @JvmField
    var savedThird: Any? = null

    @JvmField
    var savedFourth: Any? = null

    @JvmField
    var savedFifth: Any? = null

    @JvmField
    var savedSixth: Any? = null

    @JvmField
    var savedSeventh: Any? = null

    @JvmField
    var savedEighth: Any? = null

    @JvmField
    var savedNinth: Any? = null

    @JvmField
    var savedTenth: Any? = null

    @JvmField
    var savedEleventh: Any? = null

    @JvmField
    var savedTwelfth: Any? = null

    @JvmField
    var savedThirteenth: Any? = null

    @JvmField
    var savedFourteenth: Any? = null

    @JvmField
    var savedFifteenth: Any? = null

    @JvmField
    var savedIndex: Int = 0

    @JvmField
    var savedCount: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit flags the label on each resumption and leaves its lower bits
        // unchanged.
        stateLabel = stateLabel or Int.MIN_VALUE
        // The two other arguments are passed as null; the saved state reaches collect through this
        // continuation object instead.
        return SessionLauncher.collect(launcher, null, null, this)
    }
}
