/*
 * findNext searches from an absolute index, which resets the matcher first. On a match it wraps
 * the matcher and its input in a ResourceHub.
 */
package unnamed;

import java.util.regex.Matcher;

/** Regex search helpers for the match results of ResourceHub kind 8. */
public final class MatchSupport {
    private MatchSupport() {
    }

    /** The first match at or after from, or null when there is none. */
    public static ResourceHub findNext(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new ResourceHub(matcher, input) : null;
    }
}
