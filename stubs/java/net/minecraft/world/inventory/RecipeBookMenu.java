// Stand-in for Minecraft's RecipeBookMenu.
package net.minecraft.world.inventory;

/**
 * Declares none of Minecraft's abstract recipe-book methods.
 */
public abstract class RecipeBookMenu extends AbstractContainerMenu {
    public RecipeBookMenu(MenuType<?> type, int containerId) { super(type, containerId); }
}
