package internal;

/**
 * One value shared by the objects that hold it; empty until one of them sets it.
 */
public final class ObjectHolder {
    /**
     * Public and not synchronized, so holders on other threads must order their access themselves.
     */
    public Object value;
}
