package stubserver;

/**
 * The stub server's routes for the hot list, search, history, collections, withdrawal records, messages, my comments, package, channel.
 */
final class ListRoutes {

    private ListRoutes() {
    }

    static void register(final StubServer server) {
    }
}
