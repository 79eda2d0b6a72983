/*
 * Writes state into a Bundle that the caller creates and owns.
 */
package unnamed;

import android.os.Bundle;

public interface StateWriter {
    void writeTo(Bundle bundle);
}
