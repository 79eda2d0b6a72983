/*
 * A List view of a java.util.regex match held in a ResourceHub, read afresh from the Matcher on
 * each call. Index 0 is the whole match, so size is the group count plus one.
 */
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;

/** The groups of a regex match (ResourceHub kind 8): group i with its range, or null when it did not take part. */
public final class MatchGroups extends AbstractList<MatchGroup> {
    public final int kind;
    public final ResourceHub match;

    public MatchGroups(int kind, ResourceHub match) {
        this.kind = kind;
        this.match = match;
    }

    @Override
    public MatchGroup get(int index) {
        Matcher matcher = (Matcher) match.primary;
        int start = matcher.start(index);
        // Matcher ends are exclusive while Kotlin ranges are inclusive, so a group from 2 to 5
        // becomes 2..4. A start of -1 means the group did not take part.
        return start < 0 ? null : new MatchGroup(matcher.group(index), new IntRange(start, matcher.end(index) - 1));
    }

    @Override
    public int size() {
        return ((Matcher) match.primary).groupCount() + 1;
    }
}
