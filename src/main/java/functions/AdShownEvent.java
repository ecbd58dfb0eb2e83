package functions;

/**
 * What a loaded ad calls when it cannot be shown.
 */
public interface AdShownEvent {
    /**
     * Carries no reason; the caller learns only that showing failed.
     */
    void invoke();
}
