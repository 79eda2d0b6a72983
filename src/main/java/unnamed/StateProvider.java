/*
 * Returns a Bundle holding the implementer's saved state each time saveState is called.
 */
package unnamed;

import android.os.Bundle;

public interface StateProvider {
    Bundle saveState();
}
