package stubserver;

/**
 * The stub server's routes for the news and video tabs: channel editing, lists by channel, the hourly reward, invite codes.
 */
final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(final StubServer server) {
    }
}
