/*
 * Adapts a one-argument block behind a kind number; only kind 7 is accepted.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Wraps a block; kind 7 hands its argument to the block unchanged. */
public final class BlockWrapper implements Function1<Object, Object> {
    public final int kind;
    public final Function1<Object, Object> block;

    public BlockWrapper(int kind, Function1<Object, Object> block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public Object invoke(Object argument) {
        // Any other kind throws on every call, not at construction.
        if (kind != 7) {
            throw new IllegalArgumentException("No block kind " + kind);
        }
        return block.invoke(argument);
    }
}
