package functions;

/**
 * Hears whether an ad loaded (true) or failed (false).
 */
public interface OneArgFunction {
    /**
     * The tests see true after a load and false after a failure.
     */
    void invoke(boolean loaded);
}
