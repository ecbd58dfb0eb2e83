// Library replacement (obfuscated media library name kept): a consumer.
package p0;

public interface c_2 {
    void accept(Object value);
}
