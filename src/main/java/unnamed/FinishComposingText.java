/*
 * Carries no data; the command is known by its type alone.
 */
package unnamed;

public final class FinishComposingText implements EditCommand {
}
