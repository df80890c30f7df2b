// Stand-in for a part of the crash-report SDK, which no registry serves under these names: the
// origins, event names and parameter names that the connector keeps for the engine itself.
package reserved;

import java.util.HashSet;
import java.util.Set;

public final class ReservedEvents {
    public static final Set<String> eventPrefixes = new HashSet<>();
    public static final Set<String> eventNames = new HashSet<>();
    public static final Set<String> paramNames = new HashSet<>();

    static {
        eventPrefixes.add("auto");
        eventNames.add("_s");
        eventNames.add("_sid");
        eventNames.add("_ssr");
        eventNames.add("_err");
        paramNames.add("_sid");
        paramNames.add("_ffr");
    }

    private ReservedEvents() {
    }
}
