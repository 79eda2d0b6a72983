/*
 * Cache scope over DrawParams.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A cache scope: it knows the size, direction and density, and makes the draw result. */
public class DrawScopeLayout implements Density {
    public final DrawParams cacheScope;

    public DrawScopeLayout(DrawParams cacheScope) {
        this.cacheScope = cacheScope;
    }

    @Override
    public float getDensity() {
        // Reads through the params on each call, so a replaced density is seen at once.
        return cacheScope.density.getDensity();
    }

    public DrawHandle onDrawBehind(Function1<Object, Object> block) {
        // behind = true makes DrawHandle.draw run the content after the block.
        return new DrawHandle(block, true);
    }
}
