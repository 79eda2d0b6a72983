/*
 * A live list view over the Matcher in match.primary: each read calls that Matcher, so it follows
 * whatever it last matched.
 */
package unnamed;

import java.util.AbstractList;
import java.util.regex.Matcher;

/** The text of each group of a regex match, "" for a group that did not take part. */
public final class GroupValueList extends AbstractList<String> {
    public final ResourceHub match;

    public GroupValueList(ResourceHub match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String value = ((Matcher) match.primary).group(index);
        return value == null ? "" : value;
    }

    @Override
    public int size() {
        // Index 0 is the whole match, so a pattern with 2 groups gives size 3.
        return ((Matcher) match.primary).groupCount() + 1;
    }
}
