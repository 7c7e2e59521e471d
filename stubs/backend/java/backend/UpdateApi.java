package backend;

import java.util.Map;
import java.util.function.Function;

/** Backend stand-in, update area: updating the seller's registration and renewing the plan. */
final class UpdateApi {

    private UpdateApi() {
    }

    static void register(Map<String, Function<Map<String, String>, Object>> r, Store s) {
    }
}
