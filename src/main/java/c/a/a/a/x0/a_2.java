package c.a.a.a.x0;

/** Argument checks that throw IllegalArgumentException. */
public final class a_2 {
    /** Refuses a null argument, naming it in the message. */
    public static void a(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
    }

    /** Refuses a false condition with the given message. */
    public static void a(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
