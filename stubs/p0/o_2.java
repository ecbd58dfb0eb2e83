// Library replacement (obfuscated media library name kept): the value that u0.c_2 wraps.
package p0;

public interface o_2 {
}
