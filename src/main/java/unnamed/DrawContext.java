/*
 * Adapts a CanvasScope's shared DrawParams into the DrawHelper draw scope, with a transform handle
 * bound to itself.
 */
package unnamed;

/**
 * The scope that draw lambdas get: it draws through its CanvasScope, and prepare() draws the
 * content that the lambda decorates (nothing when there is none).
 */
public final class DrawContext implements DrawHelper {
    public final CanvasScope scope;
    public final Runnable content;
    /**
     * Built before the constructor body runs, but the handle only stores this, and the fields are
     * read later.
     */
    public final DrawHandle transform = new DrawHandle(this);

    public DrawContext(CanvasScope scope, Runnable content) {
        this.scope = scope;
        this.content = content;
    }

    public void prepare() {
        if (content != null) {
            content.run();
        }
    }

    /**
     * The same canvas as canvas(); both read the params on each call, so a replaced canvas is seen
     * at once.
     */
    public DrawCanvas getCanvas() {
        return scope.drawParams.canvas;
    }

    public void setSize(long size) {
        // Writes into the shared params, so every scope reading them sees the new size.
        scope.drawParams.size = size;
    }

    @Override
    public long getSize() {
        return scope.drawParams.size;
    }

    @Override
    public float getDensity() {
        return scope.getDensity();
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return scope.drawParams.layoutDirection;
    }

    @Override
    public DrawCanvas canvas() {
        return scope.drawParams.canvas;
    }
}
