// Library replacement (obfuscated media library name kept): a type that MultiFunctionAdapter hands on as it is.
package l1;

public class r_2 {
}
