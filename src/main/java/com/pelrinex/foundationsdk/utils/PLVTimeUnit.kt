/*
 * Pairs an amount with a java.util.concurrent.TimeUnit so that a duration can be written as
 * 5.seconds() and read back in any unit. Instances come only from the companion, through of() or
 * the Long and Int extension functions. Each conversion delegates to TimeUnit, so results truncate
 * toward zero and clamp to Long.MAX_VALUE or Long.MIN_VALUE on overflow. For example,
 * 200000.days().toNanos() returns Long.MAX_VALUE.
 */
package com.pelrinex.foundationsdk.utils

import java.util.concurrent.TimeUnit

/**
 * The private constructor forces creation through the companion. No check is made on value, so
 * zero and negative amounts are kept as given.
 */
class PLVTimeUnit private constructor(
    val unit: TimeUnit,
    val value: Long
) {
    fun toNanos(): Long {
        return unit.toNanos(value)
    }

    fun toMicros(): Long {
        return unit.toMicros(value)
    }

    fun toMillis(): Long {
        // The result truncates, so 1500 microseconds gives 1 millisecond.
        return unit.toMillis(value)
    }

    fun toSeconds(): Long {
        return unit.toSeconds(value)
    }

    fun toMinutes(): Long {
        // 90 seconds gives 1 minute here, because the remainder is dropped.
        return unit.toMinutes(value)
    }

    fun toHours(): Long {
        return unit.toHours(value)
    }

    fun toDays(): Long {
        return unit.toDays(value)
    }

    companion object {

        @JvmStatic
        fun of(unit: TimeUnit, value: Long): PLVTimeUnit {
            return PLVTimeUnit(unit, value)
        }

        @JvmStatic
        fun Long.nanos(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.NANOSECONDS, this)
        }

        @JvmStatic
        fun Long.micros(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.MICROSECONDS, this)
        }

        @JvmStatic
        fun Long.millis(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.MILLISECONDS, this)
        }

        @JvmStatic
        fun Long.seconds(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.SECONDS, this)
        }

        @JvmStatic
        fun Long.minutes(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.MINUTES, this)
        }

        @JvmStatic
        fun Long.hours(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.HOURS, this)
        }

        @JvmStatic
        fun Long.days(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.DAYS, this)
        }

        @JvmStatic
        fun Int.nanos(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.NANOSECONDS, this.toLong())
        }

        @JvmStatic
        fun Int.micros(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.MICROSECONDS, this.toLong())
        }

        @JvmStatic
        fun Int.millis(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.MILLISECONDS, this.toLong())
        }

        @JvmStatic
        fun Int.seconds(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.SECONDS, this.toLong())
        }

        @JvmStatic
        fun Int.minutes(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.MINUTES, this.toLong())
        }

        @JvmStatic
        fun Int.hours(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.HOURS, this.toLong())
        }

        @JvmStatic
        fun Int.days(): PLVTimeUnit {
            return PLVTimeUnit(TimeUnit.DAYS, this.toLong())
        }
    }

}
