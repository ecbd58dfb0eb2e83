// Library replacement (obfuscated media library name kept): a function.
package l3;

public interface d_2 {
    Object apply(Object input);
}
