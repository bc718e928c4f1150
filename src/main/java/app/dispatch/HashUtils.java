/*
 * Small arithmetic and string-building helpers, plus a listener event that reports a completed
 * load to a HelpLabelBinder.
 */
package app.dispatch;

import com.belriria.student.model.core.TargetLanguage;

import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;
import util.Logger;

public final class HashUtils implements ListenerSet.Event {
    public HashUtils(HelpLabelBinder.EventInfo ignored, LoadEventInfo source, MediaLoadData track) {
    }

    /**
     * Example: base 10, scale 4, t 0.5 and reference 1 give (10 - 4) * 0.5 + 1 = 4.
     */
    public static float interpolate(float base, float scale, float t, float reference) {
        return (base - scale) * t + reference;
    }

    /**
     * The product uses int arithmetic, so a large hash code wraps around instead of failing.
     */
    public static int hashCombine(TargetLanguage targetLanguage, int size, int width) {
        return width * (targetLanguage.hashCode() + size);
    }

    public static String concatWithLong(String word, long duration) {
        return new StringBuilder(word).append(duration).toString();
    }

    /**
     * Appends to the caller's builder, so its contents stay changed after the call.
     */
    public static String appendLongAndString(StringBuilder builder, long bytes, String suffix) {
        builder.append(bytes);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder buildLongString(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The joined log and tag go in as the second argument, after message.
     */
    public static void reportFormatted(String log, String tag, String message) {
        Logger.log(message, new StringBuilder(log).append(tag).toString());
    }

    @Override
    public void invoke(Object obj) {
        ((HelpLabelBinder) obj).onLoadCompleted();
    }
}
