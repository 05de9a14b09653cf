/*
 * Checks that fromJson keeps generic element types and gives null for malformed JSON, and that
 * PLVTimeUnit converts between units the way TimeUnit does.
 */
package com.pelrinex.foundationsdk.utils

import com.pelrinex.foundationsdk.utils.PLVTimeUnit.Companion.seconds
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PLVUtilsTest {

    @Test
    fun fromJsonKeepsGenericTypesAndRejectsMalformedJson() {
        val list: List<String>? = fromJson("""["a","b"]""")
        assertEquals(listOf("a", "b"), list)
        assertNull(fromJson<List<String>>("""{"a":"""))
    }

    @Test
    fun timeUnitConvertsAndTruncates() {
        // 90 seconds is 1.5 minutes, which truncates to 1.
        assertEquals(1L, 90.seconds().toMinutes())
        assertEquals(90_000L, PLVTimeUnit.of(TimeUnit.SECONDS, 90).toMillis())
        // A conversion that would overflow is clamped to Long.MAX_VALUE instead of wrapping.
        assertEquals(Long.MAX_VALUE, PLVTimeUnit.of(TimeUnit.DAYS, Long.MAX_VALUE).toNanos())
    }

}
