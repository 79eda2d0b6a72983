/*
 * A data-free edit command; only its type carries meaning.
 */
package unnamed;

public final class DeleteAll implements EditCommand {
}
