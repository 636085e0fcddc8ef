package com.jetbrains.php.promotion

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The offer celebrates PHP's 29th birthday (8 June 2024; the landing page is "php-29"). The repo does not
 * say how long it ran: here it opens on the birthday and lasts two weeks.
 */
private val DISCOUNT_START: Instant = Instant.parse("2024-06-08T00:00:00Z")
/**
 * The end is exclusive: the window is half-open, so the start instant falls inside and this one
 * does not. Both instants are in UTC.
 */
private val DISCOUNT_END: Instant = Instant.parse("2024-06-22T00:00:00Z")

/** Whether [now] falls in the discount window; outside it the tracker shows nothing. */
internal fun isDiscountAvailable(now: Instant = Clock.System.now()): Boolean = now >= DISCOUNT_START && now < DISCOUNT_END

/**
 * The time of the latest editor mouse event. It starts in the distant past, so the first event after
 * start counts as following a long pause.
 */
internal var lastActivityTime: Instant = Instant.DISTANT_PAST
