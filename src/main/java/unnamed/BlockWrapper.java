package unnamed;

/** Wraps a block; kind 7 hands its argument to the block unchanged. */
public final class BlockWrapper implements BlockFunction {
    public final int kind;
    public final BlockFunction block;

    public BlockWrapper(int kind, BlockFunction block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind != 7) {
            throw new IllegalArgumentException("No block kind " + kind);
        }
        return block.invoke(argument);
    }
}
