package stubserver;

/**
 * The stub server's routes for the web pages, income, feedback and interaction screens.
 */
final class WebRoutes {

    private WebRoutes() {
    }

    static void register(final StubServer server) {
    }
}
