package unnamed;

/**
 * Marks a ResourceHub built as a task executor (kind 24): a serial task executor in primary, its
 * coroutine dispatcher in secondary, the main-thread handler in tertiary and an executor on that
 * handler in quaternary.
 */
public interface ExecutorHost {
}
