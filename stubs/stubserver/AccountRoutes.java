package stubserver;

/**
 * The stub server's routes for login, registration, phone and account binding (LoginActivity, BindActivity, BindWxActivity).
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final StubServer server) {
    }
}
