package storage;

/**
 * The channel handler's storage part; its operations are served by the "common" group.
 */
public final class StorageProvider {
}
