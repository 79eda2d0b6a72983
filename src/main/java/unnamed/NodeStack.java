/*
 * Stacks modifier nodes on an array that doubles when full.
 */
package unnamed;

import java.util.Arrays;

/** A stack of nodes on an array that doubles when full. */
public final class NodeStack {
    private ModifierNode[] items;
    private int size;

    public NodeStack(ModifierNode[] items) {
        this.items = items;
    }

    public void add(ModifierNode node) {
        if (size == items.length) {
            // Math.max handles an empty initial array, which grows to one slot.
            items = Arrays.copyOf(items, Math.max(1, size * 2));
        }
        items[size++] = node;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public ModifierNode pop() {
        ModifierNode node = items[--size];
        // Clears the slot so the stack keeps no reference to the popped node; popping an empty
        // stack throws.
        items[size] = null;
        return node;
    }
}
