// Library replacement (obfuscated media library name kept): horizontal text in a vertical context.
package o0;

public final class e_2 {
}
