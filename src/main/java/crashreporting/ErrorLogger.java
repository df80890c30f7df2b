/*
 * Takes one bundle describing an app exception and sends it to analytics.
 */
package crashreporting;

import android.os.Bundle;

/**
 * Reports an app exception to analytics.
 */
public interface ErrorLogger {
    void reportAppException(Bundle params);
}
