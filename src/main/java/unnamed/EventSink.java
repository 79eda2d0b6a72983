/*
 * open returns a raw kotlinx Channel, so its element type goes unchecked at compile time.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

/** Takes events, opens channels for them and flushes what it holds. */
public interface EventSink {
    Channel open(int capacity, int overflowStrategy);

    void dispatch(Event event);

    void flush();
}
