/*
 * Declares nothing beyond what it inherits from BaseContract.
 */
package unnamed;

public interface Extension extends BaseContract {}
