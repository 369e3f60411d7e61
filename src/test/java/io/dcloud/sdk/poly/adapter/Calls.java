package io.dcloud.sdk.poly.adapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listeners for the host's side: each call to one is noted as "name" or "name[arg, ...]", in
 * order, and printed too when asked for.
 */
public class Calls {
    public final List<String> seen = new ArrayList<>();
    /**
     * The raw arguments sit at the same index as their entry in seen, so a test can read a loaded
     * list back.
     */
    public final List<Object[]> args = new ArrayList<>();
    private final boolean print;

    public Calls(boolean print) {
        this.print = print;
    }

    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            // A call without arguments gives null here, so it is noted by its bare name.
            String call = method.getName() + (a == null ? "" : Arrays.toString(a));
            seen.add(call);
            args.add(a);
            if (print) {
                System.out.println("  " + type.getSimpleName() + "." + call);
            }
            // Returning null means only listener methods returning void or an object type can be
            // proxied; a primitive return type would throw.
            return null;
        }));
    }

    /** The list of what was seen, as the test reads it, and cleared for the next step. */
    public String take() {
        String calls = seen.toString();
        seen.clear();
        args.clear();
        return calls;
    }
}
