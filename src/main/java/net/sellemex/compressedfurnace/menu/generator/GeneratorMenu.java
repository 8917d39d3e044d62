/*
 * Backs a generator's screen. The constructor looks up the generator block entity at the given
 * position and adds its fuel slot, then the player's main inventory and hotbar. It then registers
 * the data block so its values sync to the client. Shift-clicks move items between the fuel slot
 * and the player's slots, and the getters read the synced values that the screen draws.
 */
package net.sellemex.compressedfurnace.menu.generator;

import net.sellemex.compressedfurnace.entity.generator.GeneratorBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Shared generator menu: slot 0 is the generator's fuel slot, 1..27 the main inventory and 28..36
 * the hotbar. data is the generator's six values: 0 burn time left, 1 full burn time, 2 energy,
 * 3 max energy, 4 lava mB, 5 tank capacity.
 */
public abstract class GeneratorMenu extends AbstractContainerMenu {
    protected final Container container;
    protected final ContainerData data;

    public GeneratorMenu(MenuType<?> menuType, int windowId, Inventory playerInventory, BlockPos pos) {
        // Six entries match the indices 0 to 5 that the getters read. This copy starts at zero and
        // only gets values through the data slots registered at the end of the constructor.
        this(menuType, windowId, playerInventory, pos, new SimpleContainerData(6));
    }

    public GeneratorMenu(MenuType<?> menuType, int windowId, Inventory playerInventory, BlockPos pos, ContainerData data) {
        super(menuType, windowId);
        Player player = playerInventory.player;
        // Binds to the generator at pos, the one whose menu was opened, as AbstractCompressedMenu does.
        if (!(player.level().getBlockEntity(pos) instanceof GeneratorBlockEntity generator)) {
            // Fails instead of building a menu that has no container behind its fuel slot.
            throw new IllegalStateException("Container provider is not a GeneratorBlockEntity in GeneratorMenu");
        }
        this.container = generator;
        this.data = data;

        // mayPlace only limits what can be put into this slot through the menu. Fuel items and
        // lava buckets pass; anything else is refused.
        this.addSlot(new Slot(container, 0, 56, 42) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isFuel(stack);
            }
        });

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // Inventory index is j + i * 9 + 9, which skips the hotbar's 0 to 8. For example,
                // row 1, column 2 gives index 20, drawn at x 44, y 102.
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; ++k) {
            // Hotbar indices 0 to 8 are added last, so they become menu slots 28 to 36.
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
        }

        // Without this the client-side data never changes and every getter below reads zero.
        this.addDataSlots(data);
    }

    protected static boolean isFuel(ItemStack stack) {
        // A lava bucket is accepted on top of whatever GeneratorBlockEntity counts as fuel, both
        // for placement and for shift-click routing.
        return GeneratorBlockEntity.isFuel(stack) || stack.is(Items.LAVA_BUCKET);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            if (slotIndex == 0) {
                // The end index is exclusive, so 1 to 37 covers all 36 player slots. Passing true
                // fills from the end, so the hotbar is tried before the main inventory.
                if (!this.moveItemStackTo(stack, 1, 37, true)) return ItemStack.EMPTY;
            } else if (isFuel(stack)) {
                // A fuel item goes only to slot 0. If that slot cannot take it, nothing moves and
                // the item is not shuffled between inventory and hotbar.
                if (!this.moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
            } else if (slotIndex < 28) {
                // Main-inventory slots 1 to 27 send their non-fuel items to the hotbar, slots 28
                // to 36.
                if (!this.moveItemStackTo(stack, 28, 37, false)) return ItemStack.EMPTY;
            } else if (!this.moveItemStackTo(stack, 1, 28, false)) {
                return ItemStack.EMPTY;
            }

            // A stack that moved completely leaves its slot empty. A partial move still needs
            // setChanged so the change is noticed.
            if (stack.isEmpty()) slot.set(ItemStack.EMPTY); else slot.setChanged();
            // An unchanged count means nothing moved. Returning EMPTY tells the caller to stop
            // repeating the shift-click.
            if (stack.getCount() == result.getCount()) return ItemStack.EMPTY;
            slot.onTake(player, stack);
        }
        return result;
    }

    public boolean isLit() {
        // Lit whenever any burn time remains, regardless of the full burn time.
        return this.data.get(0) > 0;
    }

    /**
     * Remaining fraction of the current burn, 1 at its start and 0 at its end or when nothing burns.
     */
    public float getBurnProgress() {
        int total = this.data.get(1);
        // The zero check avoids dividing by zero when nothing has burned yet. For example, 400 of
        // 1600 ticks left gives 0.25, and the clamp keeps any out-of-range value within 0 to 1.
        return total == 0 ? 0.0F : Mth.clamp((float) this.data.get(0) / total, 0.0F, 1.0F);
    }

    public int getEnergy() {
        return this.data.get(2);
    }

    public int getMaxEnergy() {
        return this.data.get(3);
    }

    public int getLava() {
        return this.data.get(4);
    }

    public int getMaxLava() {
        return this.data.get(5);
    }
}
