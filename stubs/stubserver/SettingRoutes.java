package stubserver;

/**
 * The stub server's routes for settings, profile, more info and withdrawals.
 */
final class SettingRoutes {

    private SettingRoutes() {
    }

    static void register(final StubServer server) {
    }
}
