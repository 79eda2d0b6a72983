/*
 * Gives a border modifier a layout over the given DrawParams and wraps a content-drawing block in
 * a DrawHandle, always with the flag false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** The cache scope of the border modifier. */
public final class AwsSigningStage extends DrawScopeLayout {
    public final DrawParams params;

    public AwsSigningStage(DrawParams params) {
        super(params);
        this.params = params;
    }

    /** The block draws the content itself, by DrawContext.prepare(). */
    public DrawHandle onDrawWithContent(Function1<Object, Object> block) {
        return new DrawHandle(block, false);
    }
}
