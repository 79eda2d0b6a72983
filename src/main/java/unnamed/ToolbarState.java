/*
 * Both flags start as false, each in its own ValueState.
 */
package unnamed;

/** Whether a toolbar item is pressed or hovered. */
public final class ToolbarState {
    public final ValueState pressed = new ValueState(Boolean.FALSE);
    public final ValueState hovered = new ValueState(Boolean.FALSE);
}
