/*
 * Three constants in the order Left, Middle, Right; their ordinals follow that order.
 */
package unnamed;

/** Which part of a handle points at its position. */
public enum HandleAnchor {
    Left, Middle, Right
}
