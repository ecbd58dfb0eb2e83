package app.text;

import java.util.List;

/** The master playlist: the variants the player may switch between. */
public final class MasterPlaylist {
    /**
     * Stores the caller's list itself, so later changes to that list show through here.
     */
    public final List<Variant> variants;

    /**
     * The list keeps the order it was given in.
     */
    public MasterPlaylist(List<Variant> variants) {
        this.variants = variants;
    }
}
