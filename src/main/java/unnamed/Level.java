/*
 * A named rank, with DEFAULT at rank 0. toString gives only the name, so printing a level shows,
 * for example, DEFAULT.
 */
package unnamed;

/** A named level with its rank. */
public final class Level {
    public static final Level DEFAULT = new Level("DEFAULT", 0);

    public final String name;
    public final int rank;

    public Level(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }

    @Override
    public String toString() {
        return name;
    }
}
