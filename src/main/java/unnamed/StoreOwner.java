/*
 * Exposes the ModelStore that belongs to the implementing owner.
 */
package unnamed;

public interface StoreOwner {
    ModelStore getStore();
}
