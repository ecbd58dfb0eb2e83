// Library replacement (obfuscated media library name kept): k gives its current J0.v0_2.
package J0;

public class H_2 {
    private final v0_2 tracks;

    public H_2(v0_2 tracks) {
        this.tracks = tracks;
    }

    public v0_2 k() {
        return tracks;
    }
}
