// Library replacement (obfuscated media library name kept): an extractor; c gives the extractor that does
// the work, itself unless it wraps another.
package R0;

public interface q_2 {
    default q_2 c() {
        return this;
    }
}
