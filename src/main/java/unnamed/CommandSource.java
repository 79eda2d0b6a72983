package unnamed;

import java.util.List;

/** A batch of edit commands applied together to a text buffer. */
public final class CommandSource {
    public final List<EditCommand> batch;

    public CommandSource(List<EditCommand> batch) {
        this.batch = batch;
    }

    /** Lists the batch one command a line, the failed one marked with " > ". */
    public String describeFailure(EditCommand failed) {
        DispatchingFunction format = new DispatchingFunction(failed, this);
        StringBuilder out = new StringBuilder("Error while applying EditCommand batch:");
        for (EditCommand command : batch) {
            out.append('\n').append(format.invoke(command));
        }
        return out.toString();
    }
}
