package c.a.a.a.x0;

/** Argument checks that throw IllegalArgumentException. */
public final class Arguments {
    /** Refuses a null argument, naming it in the message. */
    public static void requireNotNull(Object argument, String name) {
        // Only null is refused. The message names the argument, as in "content may not be null".
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
    }

    /** Refuses a false condition with the given message. */
    public static void check(boolean expression, String message) {
        // The message is used exactly as given, with no argument name added.
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
