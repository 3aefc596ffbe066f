package stubserver;

/**
 * The stub server's routes for articles and videos: detail, comments, upvotes, collections, recommendations, share, reading rewards, ad reports.
 */
final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(final StubServer server) {
    }
}
