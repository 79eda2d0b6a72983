package unnamed;

/** The kinds of primitive serialized values. */
public enum PrimitiveKinds {
    BOOLEAN, BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE, STRING
}
