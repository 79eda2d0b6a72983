package unnamed;

/** The same function reference base under its shrunk name. */
public abstract class yu0 extends FunctionReferenceBase {
    public yu0(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
