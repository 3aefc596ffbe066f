package stubserver;

/**
 * The stub server's routes for the tasks and me tabs: sign-in, tasks, banner, user info.
 */
final class TaskRoutes {

    private TaskRoutes() {
    }

    static void register(final StubServer server) {
    }
}
