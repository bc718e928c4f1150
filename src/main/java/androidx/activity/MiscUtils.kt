/*
 * Collects unrelated static helpers with one class that is at once a clock, a barcode codeword
 * encoder and a factory. The helpers cover splitting back-gesture progress, registering a back
 * callback, building a fixed-locale date-time format, checking that counts are non-negative, and
 * checking UTF-8. utf8StateAfter runs each multi-byte sequence through to its end, and hands any
 * sequence cut off by the limit to incompleteStateAt, which packs the bytes seen so far with
 * incompleteStateOf. The encode override reads and advances the shared position of the
 * EncodingContext it is given, so each call uses up the characters it encodes.
 */
package androidx.activity

import androidx.lifecycle.LifecycleOwner
import login.LoginProvider
import barcode.CodewordEncoder
import barcode.EncodingContext
import barcode.EncodingRules
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.user.User
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Locale
import jobs.CompletableResult
import login.LoginMethodItem
import time.TimeSource
import dagger.internal.Factory

/**
 * Each override stands alone and keeps no state, so one instance can serve all three roles.
 */
class a0_2 : CodewordEncoder, TimeSource, Factory {
companion object {
/** Compute the weight distribution based on the progress */
@JvmStatic
fun splitFraction(progress: Float, result: FloatArray) {
    // result needs at least two slots; 0.25 gives [0.5, 0] and 0.75 gives [0, 0.5], so both
    // weights are 0 at exactly 0.5 and one of them reaches 1 at each end.
    if (progress <= 0.5f) {
        result[0] = 1 - progress * 2f
        result[1] = 0f
    } else {
        result[0] = 0f
        result[1] = progress * 2f - 1
    }
}

@JvmStatic
fun OnBackPressedDispatcher.addBackCallback(lifecycleOwner: LifecycleOwner? = null, enabled: Boolean = true, onBackPressed: z_2.() -> Unit) {
    // The block runs with the new z_2 as its receiver; enabled is passed straight into its
    // constructor.
    val callback = z_2(onBackPressed, enabled)
    // With an owner, the callback goes to g along with that owner; without one it goes to h alone.
    lifecycleOwner?.let {
        g(lifecycleOwner, callback)
    } ?: h(callback)
}

@JvmStatic
fun createLoadingState(): CompletableResult<Boolean?> {
    val value = CompletableResult<Boolean?>(true)
    value.attachParent(null)
    return value
}

@JvmStatic
fun createDateTimeFormat(
    dateStyle: Int,
    timeStyle: Int,
): SimpleDateFormat {
    fun getDateFormatPattern(style: Int): String {
        return when (style) {
            DateFormat.FULL -> "EEEE, MMMM d, yyyy"
            DateFormat.LONG -> "MMMM d, yyyy"
            DateFormat.MEDIUM -> "MMM d, yyyy"
            DateFormat.SHORT -> "M/d/yy"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $style")
        }
    }

    fun getTimeFormatPattern(style: Int): String {
        return when (style) {
            DateFormat.FULL, DateFormat.LONG -> "h:mm:ss a z"
            DateFormat.MEDIUM -> "h:mm:ss a"
            DateFormat.SHORT -> "h:mm a"
            else -> throw IllegalArgumentException("Unknown DateFormat style: $style")
        }
    }

    val dateFormatPattern = getDateFormatPattern(dateStyle)
    val timeFormatPattern = getTimeFormatPattern(timeStyle)
    // For MEDIUM date and SHORT time this gives "MMM d, yyyy h:mm a"; Locale.US keeps month and
    // AM/PM text the same on every device.
    val pattern = dateFormatPattern + " " + timeFormatPattern
    return SimpleDateFormat(pattern, Locale.US)
}

@JvmStatic
fun requireNonNegative(value: Int, message: String) {
    // A call with 'count' and -3 throws IllegalArgumentException with "count cannot be negative
    // but was: -3".
    require(value >= 0) { "$message cannot be negative but was: $value" }
}

/** Packs a lead byte and one continuation byte of an unfinished UTF-8 sequence, or -1 if they cannot start one. */
@JvmStatic
fun incompleteStateOf(byte1: Int, byte2: Int): Int {
    // Bytes arrive sign-extended, so the lead byte sets the low bits and the second byte, shifted
    // by 8, is folded in with xor.
    return if (byte1 <= -12 && byte2 <= -65) byte1 xor (byte2 shl 8) else -1
}

/** Packs the unfinished UTF-8 sequence that starts at index - 1 and runs to limit, or -1 if it is malformed. */
@JvmStatic
fun incompleteStateAt(bytes: ByteArray, index: Int, limit: Int): Int {
    val byte1 = bytes[index - 1].toInt()
    // index is just past the lead byte, so this difference is the number of continuation bytes
    // present; callers only reach it with 0, 1 or 2 of them.
    return when (limit - index) {
        0 -> if (byte1 > -12) -1 else byte1
        1 -> incompleteStateOf(byte1, bytes[index].toInt())
        2 -> {
            val byte2 = bytes[index].toInt()
            val byte3 = bytes[index + 1].toInt()
            if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) (byte2 shl 8) xor byte1 xor (byte3 shl 16) else -1
        }
        else -> throw AssertionError()
    }
}

/**
 * Checks the UTF-8 bytes from start up to limit: 0 when they are complete, -1 when they are malformed,
 * otherwise the packed state of the unfinished sequence at the end.
 */
@JvmStatic
fun utf8StateAfter(bytes: ByteArray, start: Int, limit: Int): Int {
    var index = start
    // The loop skips a leading run of ASCII bytes, which are the non-negative ones as signed
    // values.
    while (index < limit && bytes[index] >= 0) {
        index++
    }
    if (index < limit) {
        while (index < limit) {
            val next = index + 1
            val byte1 = bytes[index].toInt()
            if (byte1 < 0) {
                // This branch takes two-byte leads, and also stray continuation bytes, which fail
                // the next check and fall through to -1.
                if (byte1 < -32) {
                    if (next >= limit) {
                        // A lead byte in the last position is returned alone as the state of the
                        // unfinished sequence.
                        return byte1
                    }
                    if (byte1 >= -62) {
                        index += 2
                        if (bytes[next] <= -65) {
                            continue
                        }
                    }
                } else if (byte1 < -16) {
                    if (next >= limit - 1) {
                        return incompleteStateAt(bytes, next, limit)
                    }
                    val third = index + 2
                    val byte2 = bytes[next].toInt()
                    // Beyond being a continuation byte, the second byte must pass two checks tied
                    // to particular lead bytes, which turn away overlong and surrogate forms.
                    if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                        index += 3
                        if (bytes[third] <= -65) {
                            continue
                        }
                    }
                } else {
                    if (next >= limit - 2) {
                        return incompleteStateAt(bytes, next, limit)
                    }
                    val third = index + 2
                    var byte2 = bytes[next].toInt()
                    if (byte2 <= -65) {
                        // This shift test on the lead and second byte rules out four-byte forms
                        // that fall outside the allowed range.
                        byte2 += 112
                        if (((byte2 + (byte1 shl 28)) shr 30) == 0) {
                            val fourth = index + 3
                            if (bytes[third] <= -65) {
                                index += 4
                                if (bytes[fourth] <= -65) {
                                    continue
                                }
                            }
                        }
                    }
                }
                // Each way that fails a check ends here, so any malformed sequence stops the scan
                // at once.
                return -1
            }
            // Only ASCII bytes met inside the loop get here; multi-byte sequences move index
            // themselves and continue.
            index = next
        }
        return 0
    }
    return 0
}
}

/**
 * Wall-clock time, so it can jump if the device clock is changed.
 */
override fun currentTimeMillis(): Long = System.currentTimeMillis()

override fun encode(context: EncodingContext) {
    val text = context.text()
    var position = context.position
    val length = text.length
    if (position < length) {
        var ch = text[position]
        var digitCount = 0
        // The local position only counts the run of digits; the context position is left as it was
        // until a codeword is written.
        while (EncodingRules.isDigit(ch) && position < length) {
            digitCount++
            if (++position < length) {
                ch = text[position]
            }
        }
        // Two or more digits in a row are packed into a single codeword
        if (digitCount >= 2) {
            var first = context.text()[context.position].code
            var second = context.text()[context.position + 1].code
            if (!EncodingRules.isDigit(first.toChar()) || !EncodingRules.isDigit(second.toChar())) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
            }
            first -= 48
            second -= 48
            // Only the first two digits of the run are packed: "42" gives 2 + 4 * 10 + 130 = 172,
            // and the context then moves past both.
            context.writeCodeword((second + first * 10 + 130).toChar())
            context.position += 2
            return
        }
    }
    var current = context.currentChar().code
    val mode = EncodingRules.lookAhead(context.text(), context.position, 0)
    // A nonzero look-ahead result writes that mode's latch codeword and switches mode without
    // using up any input character.
    if (mode != 0) {
        when (mode) {
            1 -> {
                context.writeCodeword('\u00e6')
                context.switchMode(1)
            }
            2 -> {
                context.writeCodeword('\u00ef')
                context.switchMode(2)
            }
            3 -> {
                context.writeCodeword('\u00ee')
                context.switchMode(3)
            }
            4 -> {
                context.writeCodeword('\u00f0')
                context.switchMode(4)
            }
            5 -> {
                context.writeCodeword('\u00e7')
                context.switchMode(5)
            }
            else -> throw IllegalStateException("Illegal mode: $mode")
        }
        return
    }
    if (EncodingRules.isExtendedAscii(current.toChar())) {
        context.writeCodeword('\u00eb')
        // Extended characters take two codewords, a shift codeword and then the value less 127, so
        // a character of code 200 is written as 73.
        current -= 127
        context.writeCodeword(current.toChar())
        context.position++
        return
    }
    // Any other character is written as its code plus one, so 'A' (65) becomes 66.
    context.writeCodeword((current + 1).toChar())
    context.position++
}

/**
 * Every call returns a new, empty deque.
 */
override fun create(): Any = ArrayDeque<Any>()
}
