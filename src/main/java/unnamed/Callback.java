/*
 * Either stores keys in a small table or forwards values to a function, depending on which
 * constructor was used. add() scans every slot in turn rather than hashing to a position: it stops
 * on an equal key and otherwise fills the first free slot. A used slot's control byte holds the
 * low seven bits of the key's hash. handle() and onResult() both pass their argument to the
 * action.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.Arrays;
import java.util.Objects;

/**
 * Either a set of keys or a one-argument callback. The set is a table of capacity 2^n - 1 slots:
 * keys, and one control byte per slot in metadata (eight to a word): below 0x80 for a used slot,
 * 0x80 for a free one, 0xFF for the end marker after the last slot.
 */
public class Callback {
    public Object[] keys;
    public long[] metadata;
    private int capacity;
    private final Function1<Object, Object> action;

    public Callback() {
        this(null);
    }

    public Callback(Function1<Object, Object> action) {
        this.action = action;
        init(7);
    }

    private void init(int capacity) {
        this.capacity = capacity;
        keys = new Object[capacity];
        // (capacity + 15) >> 3 words cover the slots plus the end marker; capacity 7 gives 2
        // words, which is 16 control bytes.
        metadata = new long[(capacity + 15) >> 3];
        Arrays.fill(metadata, 0x8080808080808080L);
        setControl(capacity, 0xFFL);
    }

    private void setControl(int slot, long control) {
        // Slot 9 is byte 1 of word 1: shift 8 clears that byte, then ORs in the control value.
        int shift = (slot & 7) << 3;
        metadata[slot >> 3] = metadata[slot >> 3] & ~(0xFFL << shift) | control << shift;
    }

    private boolean used(int slot) {
        return (metadata[slot >> 3] >>> ((slot & 7) << 3) & 0xFFL) < 0x80L;
    }

    public void add(Object key) {
        int free = -1;
        for (int i = 0; i < capacity; i++) {
            if (used(i)) {
                if (Objects.equals(keys[i], key)) {
                    return;
                }
            } else if (free < 0) {
                free = i;
            }
        }
        if (free < 0) {
            Object[] old = keys;
            // When full, capacity grows as 2n+1 (7, 15, 31 and so on) and the old keys are
            // re-added. The new key then goes at old.length, the first slot past them.
            init(capacity * 2 + 1);
            for (Object k : old) {
                add(k);
            }
            free = old.length;
        }
        keys[free] = key;
        setControl(free, Objects.hashCode(key) & 0x7FL);
    }

    public void clear() {
        // Keeps the current capacity and replaces the keys and control bytes with fresh empty
        // arrays.
        init(capacity);
    }

    public Object handle(Object target) {
        // Needs an action: with the no-argument constructor it is null, and both methods throw
        // NullPointerException.
        return action.invoke(target);
    }

    public Object onResult(Object value) {
        return action.invoke(value);
    }
}
