/*
 * Lazily splits a character sequence at each character the splitter's matcher accepts, working one
 * item ahead. hasNext does the scanning and caches the result in nextItem. next consumes that item
 * and resets state, so the following hasNext scans on from nextStart. limit counts how many more
 * splits are allowed before the rest of the input becomes one item.
 */
package unnamed;

import java.util.Iterator;

public final class SplittingIterator implements Iterator {
    public final CharSequence input;
    public final SplitStrategy splitter;
    // 1: item ready, 2: not computed, 3: done, 4: computing or failed.
    public int state = 2;
    public String nextItem;
    public int nextStart = 0;
    public int limit = Integer.MAX_VALUE;

    public SplittingIterator(SplitStrategy splitter, SplitSpec separator, CharSequence input) {
        this.splitter = splitter;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        // Re-entry, or a call after a failed scan, is reported through
        // SequenceError.checkStateFailed.
        int state = this.state;
        if (state == 4) {
            SequenceError.checkStateFailed();
            return false;
        }
        int ordinal = EnumOrdinals.ordinal(state);
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        // State 4 is set before scanning, so an exception mid-scan leaves the iterator failed
        // rather than half-advanced.
        this.state = 4;
        int start = this.nextStart;
        String item;
        while (true) {
            int p1 = this.nextStart;
            // A nextStart of -1 means the previous item ran to the end of the input.
            if (p1 == -1) {
                this.state = 3;
                item = null;
                break;
            }
            CharPredicate matcher = (CharPredicate) splitter.matcher;
            CharSequence input = this.input;
            int p2 = input.length();
            IndexChecks.checkPositionIndex(p1, p2);
            while (true) {
                if (p1 >= p2) {
                    p1 = -1;
                    break;
                } else if (matcher.matches(input.charAt(p1))) {
                    break;
                } else {
                    p1++;
                }
            }
            int separatorPosition;
            int p;
            // With no separator left, the item runs to the end. For "a,b" split at commas, the
            // first call gives "a" and sets nextStart to 2, the second finds no comma and gives
            // "b", and the third ends the iteration. For "a," the second item is empty.
            if (p1 == -1) {
                separatorPosition = input.length();
                this.nextStart = -1;
                p = -1;
            } else {
                separatorPosition = p1;
                p = p1 + 1;
                this.nextStart = p;
            }
            if (p == start) {
                p++;
                this.nextStart = p;
                if (p > input.length()) {
                    this.nextStart = -1;
                }
                continue;
            }
            if (start < separatorPosition) {
                input.charAt(start);
            }
            if (separatorPosition > start) {
                input.charAt(separatorPosition - 1);
            }
            int limit = this.limit;
            // When only one split remains, the item takes everything left and no more items
            // follow.
            if (limit == 1) {
                separatorPosition = input.length();
                this.nextStart = -1;
                if (separatorPosition > start) {
                    input.charAt(separatorPosition - 1);
                }
            } else {
                this.limit = limit - 1;
            }
            item = input.subSequence(start, separatorPosition).toString();
            break;
        }
        this.nextItem = item;
        if (this.state != 3) {
            this.state = 1;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting to 2 makes the next hasNext scan for a fresh item instead of reusing this
            // one.
            state = 2;
            String result = this.nextItem;
            this.nextItem = null;
            return result;
        }
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
