package unnamed;

/** A cache scope: it knows the size, direction and density, and makes the draw result. */
public class DrawScopeLayout implements Density {
    public final DrawParams cacheScope;

    public DrawScopeLayout(DrawParams cacheScope) {
        this.cacheScope = cacheScope;
    }

    @Override
    public float getDensity() {
        return cacheScope.density.getDensity();
    }

    public DrawHandle onDrawBehind(BlockFunction block) {
        return new DrawHandle(block, true);
    }
}
