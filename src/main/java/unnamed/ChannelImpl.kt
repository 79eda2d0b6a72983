package unnamed

import kotlinx.coroutines.channels.Channel

/** A rendezvous channel of any values, as [HttpUrlUtil.open] hands out. */
class ChannelImpl : Channel<Any?> by Channel()
