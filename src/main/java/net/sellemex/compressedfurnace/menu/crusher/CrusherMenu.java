/*
 * Builds the slot layout and synced progress data for a crusher block entity in one of three
 * tiers. The main constructor looks up the block entity at the given position and adds the tier's
 * fuel, input and output slots first. It then adds the 27 main inventory slots and 9 hotbar slots,
 * and finally registers both data arrays for syncing. Because machine slots come first, the
 * FUEL/INPUT/OUTPUT constants are both container indices and menu indices. The tier string drives
 * every layout choice. The getters read the synced data to report burn, lit and progress values
 * and the auto-split and experience flags.
 */
package net.sellemex.compressedfurnace.menu.crusher;

import net.sellemex.compressedfurnace.entity.AbstractCompressedEntityBlock;
import net.sellemex.compressedfurnace.menu.slots.FuelSlot;
import net.sellemex.compressedfurnace.menu.slots.InputSlot;
import net.sellemex.compressedfurnace.menu.slots.ResultSlot;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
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
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public abstract class CrusherMenu extends AbstractContainerMenu {
    /**
     * Container indices of the machine slots: fuel is at 0, then each input is followed by its
     * output, so input n is at 2n+1 and output n at 2n+2 (INPUT5 = 11, OUTPUT5 = 12).
     */
    public static final int FUEL = 0;
    public static final int INPUT0 = 1;
    public static final int OUTPUT0 = 2;
    public static final int INPUT1 = 3;
    public static final int OUTPUT1 = 4;
    public static final int INPUT2 = 5;
    public static final int OUTPUT2 = 6;
    public static final int INPUT3 = 7;
    public static final int OUTPUT3 = 8;
    public static final int INPUT4 = 9;
    public static final int OUTPUT4 = 10;
    public static final int INPUT5 = 11;
    public static final int OUTPUT5 = 12;
    /**
     * These four are static, so every menu of this class shares them, and they hold the ranges of
     * whichever menu was built last.
     */
    private static int INV_SLOT_START;
    private static int INV_SLOT_END;
    private static int USE_ROW_SLOT_START;
    private static int USE_ROW_SLOT_END;
    private final Container container;
    /**
     * Going by the getters below, indices 0 and 1 feed the lit flame and indices 2 and 3 feed the
     * burn progress bar.
     */
    private final ContainerData data;
    /**
     * Index 0 is 1 when auto-split is on; a value above zero at index 1 means experience is
     * waiting.
     */
    private final ContainerData extraData;

    protected final Level level;
    /**
     * Crusher recipes come from the mod's own registered recipe type, and isFuel also uses this
     * type when it asks for burn times.
     */
    private final RecipeType<? extends AbstractCookingRecipe> recipeType = MultiFurnaceTieredItems.CRUSHER_RECIPE_TYPE.get();
    protected String tierID;

    public CrusherMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID) {
        // This overload creates its own empty arrays of 14 and 2 ints, which get their values
        // through the data slots that the main constructor registers.
        this(menuType, windowId, level, playerInventory, pos, tierID, new SimpleContainerData(14), new SimpleContainerData(2));
    }

    public CrusherMenu(MenuType<?> menuType, int windowId, Level level, Inventory playerInventory, BlockPos pos, String tierID, ContainerData data, ContainerData extraData) {
        super(menuType, windowId);
        // The block entity is the one at pos, the block whose menu was opened. If it is anything
        // else, the check below throws.
        if (!(level.getBlockEntity(pos) instanceof AbstractCompressedEntityBlock)) {
            throw new IllegalStateException("Container provider is not a CrusherBlockEntity in CrusherMenu");
        }
        // The block entity is the Container behind every machine slot and also answers stillValid.
        container = (AbstractCompressedEntityBlock) level.getBlockEntity(pos);
        this.data = data;
        this.extraData = extraData;

        // Recipe lookups use the player's level; the level parameter is used only to find the
        // block entity.
        this.level = playerInventory.player.level();

        this.tierID = tierID;
        // The compressed tier adds 5 machine slots (0–4), so the main inventory is at menu slots
        // 5–31 and the hotbar at 32–40. The double tier adds 9 slots, giving 9–35 and 36–44, and
        // the triple tier adds 13, giving 13–39 and 40–48.
        INV_SLOT_START = getInvSlotStart(tierID);
        INV_SLOT_END = getInvSlotEnd(tierID);
        USE_ROW_SLOT_START = getUseSlotStart(tierID);
        USE_ROW_SLOT_END = getUseSlotEnd(tierID);

        // This must run before the inventory loops, so that machine slots get menu indices from 0
        // upward and the ranges above stay correct.
        addTierSpecificSlots(container, playerInventory, tierID);

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // The main inventory is player inventory indices 9–35, laid out in three rows of
                // nine spaced 18 pixels apart, with row i at y = 84 + 18i.
                this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; ++k) {
            // Hotbar indices 0–8 form the bottom row at y = 142.
            this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
        }
        
        // data is registered before extraData, so data's values take the first synced data slots.
        this.addDataSlots(data);
        this.addDataSlots(extraData);
    }

    /**
     * An unknown tier throws here, so the constructor fails before any slot is added.
     */
    public static int getInvSlotStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 5;
            case "double_compressed" -> 9;
            case "triple_compressed" -> 13;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public static int getInvSlotEnd(String tierID) {
        return switch (tierID) {
            case "compressed" -> 31;
            case "double_compressed" -> 35;
            case "triple_compressed" -> 39;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public static int getUseSlotStart(String tierID) {
        return switch (tierID) {
            case "compressed" -> 32;
            case "double_compressed" -> 36;
            case "triple_compressed" -> 40;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public static int getUseSlotEnd(String tierID) {
        return switch (tierID) {
            case "compressed" -> 40;
            case "double_compressed" -> 44;
            case "triple_compressed" -> 48;
            default -> throw new IllegalStateException("Unexpected tier: " + tierID);
        };
    }

    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
    
    public boolean autoSplitEnabled() {
        return extraData.get(0) == 1;
    }

    public boolean hasXPWaiting() {
        return extraData.get(1) > 0;
    }

    public AbstractCompressedEntityBlock getBlockEntity() {
        return (AbstractCompressedEntityBlock) this.container;
    }

    boolean canSmelt(ItemStack itemStack) {
        // True when the recipe manager finds a crusher recipe whose single input matches the
        // stack.
        return this.level.getRecipeManager().getRecipeFor(this.recipeType, new SingleRecipeInput(itemStack), this.level).isPresent();
    }

    boolean isFuel(ItemStack stack) {
        return stack.getBurnTime(this.recipeType) > 0;
    }

    public float getBurnProgress() {
        int progress = this.data.get(2);
        int total = this.data.get(3);
        // Returns 0 when either value is 0, so no division by zero happens. For example, 50 of 200
        // gives 0.25, and any progress past the total is clamped to 1.
        return total != 0 && progress != 0 ? Mth.clamp((float) progress / total, 0.0F, 1.0F) : 0.0F;
    }

    public int getProgressForSlot(int index) {
        // Returns the raw synced value at whatever index the caller passes.
        return this.data.get(index);
    }

    public int getMaxProgressForSlot(int index) {
        return this.data.get(index);
    }

    public float getLitProgress() {
        int burnTime = this.data.get(1);
        if (burnTime == 0) {
            // A zero burn total falls back to 200 to avoid dividing by zero. For example, 100
            // remaining with a total of 0 gives 100 / 200 = 0.5.
            burnTime = 200;
        }
        return Mth.clamp((float) this.data.get(0) / burnTime, 0.0F, 1.0F);
    }

    public boolean isLit() {
        return this.data.get(0) > 0;
    }

    /**
     * Columns are 21 pixels apart, inputs sit at y = 6 and outputs at y = 55, and the first column
     * moves further left as the tier adds columns.
     */
    private void addTierSpecificSlots(Container container, Inventory playerInventory, String tierID) {
        // The constructor's earlier tier switches already throw on a null tier, so when called
        // from there this method only ever sees a non-null tier.
        if (tierID != null) {
            switch (tierID) {
                case "compressed":
                    this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                    this.addSlot(new InputSlot(container, INPUT0, 70, 6));  
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 70, 55));
                    this.addSlot(new InputSlot(container, INPUT1, 91, 6)); 
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 91, 55));
                    break;
                case "double_compressed":
                    this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                    this.addSlot(new InputSlot(container, INPUT0, 64, 6));  
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 64, 55));
                    this.addSlot(new InputSlot(container, INPUT1, 85, 6)); 
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 85, 55));
                    this.addSlot(new InputSlot(container, INPUT2, 106, 6));  
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 106, 55));
                    this.addSlot(new InputSlot(container, INPUT3, 127, 6)); 
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 127, 55));
                    break;
                case "triple_compressed":
                    this.addSlot(new FuelSlot(container, FUEL, 9, 37));
                    this.addSlot(new InputSlot(container, INPUT0, 43, 6));  
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT0, 43, 55));
                    this.addSlot(new InputSlot(container, INPUT1, 64, 6)); 
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT1, 64, 55));
                    this.addSlot(new InputSlot(container, INPUT2, 85, 6));  
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT2, 85, 55));
                    this.addSlot(new InputSlot(container, INPUT3, 106, 6)); 
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT3, 106, 55));
                    this.addSlot(new InputSlot(container, INPUT4, 127, 6));  
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT4, 127, 55));
                    this.addSlot(new InputSlot(container, INPUT5, 148, 6)); 
                    this.addSlot(new ResultSlot(playerInventory.player, container, OUTPUT5, 148, 55));
                    break;
                default:
                    throw new IllegalStateException("Unexpected tier: " + tierID);
            }
        }
    }

    /**
     * Returns the tier's input container indices in order; since machine slots come first, they
     * are also menu indices.
     */
    public static int[] SlotForInput(String tierID) {
        return switch (tierID) {
            case "compressed" -> new int[]{INPUT0, INPUT1};
            case "double_compressed" -> new int[]{INPUT0, INPUT1, INPUT2, INPUT3};
            case "triple_compressed" -> new int[]{INPUT0, INPUT1, INPUT2, INPUT3, INPUT4, INPUT5};
            default -> throw new IllegalStateException("Unexpected value: " + tierID);
        };
    }

}
