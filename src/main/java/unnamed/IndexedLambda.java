/*
 * One Function1 stands for several lambdas, chosen by index. Only index 12 is handled: it prepares
 * the DrawContext it is given and returns Unit. Any other index throws IllegalArgumentException
 * when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A draw lambda chosen by index; index 12 draws the content alone. */
public final class IndexedLambda implements Function1<Object, Object> {
    public final int index;

    public IndexedLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object scope) {
        if (index != 12) {
            throw new IllegalArgumentException("No draw lambda " + index);
        }
        ((DrawContext) scope).prepare();
        return kotlin.Unit.INSTANCE;
    }
}
