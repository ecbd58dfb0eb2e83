package services;

/**
 * The channel handler's session part; the "media" group it would serve is not implemented.
 */
public final class SessionPlugin {
}
