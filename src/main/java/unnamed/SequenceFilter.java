/*
 * Maps a destination to its start node when it is a NavGraph, and to null otherwise. Applied
 * repeatedly, it steps down through nested graphs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Next step of the walk to a graph's start destination: a graph leads to its start destination,
 * any other destination ends the walk.
 */
public final class SequenceFilter implements Function1<Object, Object> {
    public final int kind;

    public SequenceFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object destination) {
        // A null input fails instanceof and also yields null. A start node that is itself a graph
        // continues the walk on the next call.
        return destination instanceof NavGraph ? ((NavGraph)destination).findNode(((NavGraph)destination).startDestinationId) : null;
    }
}
