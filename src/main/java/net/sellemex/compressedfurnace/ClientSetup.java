/*
 * Binds every menu type of the mod to the client screen that draws it. `init` is added as a
 * listener on the mod's own event bus by `CompressedFurnaceClient` and receives
 * `RegisterMenuScreensEvent`. Each `register` call pairs a `MenuType` with a factory lambda that
 * the client calls when that menu is opened, passing the client-side menu, the player's inventory
 * and the title. Twenty-one pairs cover seven families (furnace, crusher, generator, powered
 * furnace, powered crusher, blast, powered blast), each with a base, double and triple tier.
 */
package net.sellemex.compressedfurnace;

import net.sellemex.compressedfurnace.menu.blast.CompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.blast.DoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.blast.TripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.crusher.CompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.crusher.DoubleCrusherMenu;
import net.sellemex.compressedfurnace.menu.crusher.TripleCrusherMenu;
import net.sellemex.compressedfurnace.menu.furnace.CompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.furnace.DoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.furnace.TripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.generator.CompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.generator.DoubleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.generator.TripleCompressedGeneratorMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredDoubleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.blast.PoweredTripleCompressedBlastFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredDoubleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.crusher.PoweredTripleCompressedCrusherMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredDoubleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.menu.powered.furnace.PoweredTripleCompressedFurnaceMenu;
import net.sellemex.compressedfurnace.registries.MultiFurnaceTieredItems;
import net.sellemex.compressedfurnace.screen.blast.CompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.blast.DoubleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.blast.TripleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.crusher.CompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.crusher.DoubleCrusherScreen;
import net.sellemex.compressedfurnace.screen.crusher.TripleCrusherScreen;
import net.sellemex.compressedfurnace.screen.furnace.CompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.furnace.DoubleCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.furnace.TripleCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.generator.CompressedGeneratorScreen;
import net.sellemex.compressedfurnace.screen.generator.DoubleCompressedGeneratorScreen;
import net.sellemex.compressedfurnace.screen.generator.TripleCompressedGeneratorScreen;
import net.sellemex.compressedfurnace.screen.powered.blast.PoweredCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.blast.PoweredDoubleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.blast.PoweredTripleCompressedBlastFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.crusher.PoweredCompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.powered.crusher.PoweredDoubleCompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.powered.crusher.PoweredTripleCompressedCrusherScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredDoubleCompressedFurnaceScreen;
import net.sellemex.compressedfurnace.screen.powered.furnace.PoweredTripleCompressedFurnaceScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Holds no state; it exists only to group the screen registrations run from the client entry
 * point.
 */
public class ClientSetup {
	/**
	 * Each menu type registered here gets a screen on the client; a menu type left out has no
	 * screen to show when it is opened.
	 */
	public static void init(RegisterMenuScreensEvent event) {
		// The lambda's explicit parameter types fix the generic type, so the compiler checks that
		// this menu type's menu class is the one the screen constructor accepts; a mismatched pair
		// fails to compile instead of failing when the menu opens.
		event.register(MultiFurnaceTieredItems.COMPRESSED_FURNACE_MENU.get(),
				(CompressedFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new CompressedFurnaceScreen(menu, playerInventory, title));
		
		// `get()` is read inside the event rather than stored in a static field, so the registered
		// menu type is looked up only once registration has produced it.
		event.register(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_FURNACE_MENU.get(),
				(DoubleCompressedFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new DoubleCompressedFurnaceScreen(menu, playerInventory, title));
		
		// Triple tier of the plain furnace; the screen class must accept the matching
		// `TripleCompressedFurnaceMenu`, which the typed lambda enforces.
		event.register(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_MENU.get(),
				(TripleCompressedFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new TripleCompressedFurnaceScreen(menu, playerInventory, title));
		
		
		// Crusher family starts here, in the same base, double, triple order as the furnaces.
		event.register(MultiFurnaceTieredItems.COMPRESSED_CRUSHER_MENU.get(),
				(CompressedCrusherMenu menu, Inventory playerInventory, Component title) 
				-> new CompressedCrusherScreen(menu, playerInventory, title));
		
		// The registry field is named `DOUBLE_COMPRESSED_CRUSHER_MENU` but the menu and screen
		// classes are `DoubleCrusherMenu` and `DoubleCrusherScreen`; renaming either side means
		// keeping these three paired.
		event.register(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_CRUSHER_MENU.get(),
				(DoubleCrusherMenu menu, Inventory playerInventory, Component title) 
				-> new DoubleCrusherScreen(menu, playerInventory, title));
		
		// Same naming split as the double tier: the field says compressed, the classes
		// `TripleCrusherMenu` and `TripleCrusherScreen` do not.
		event.register(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_CRUSHER_MENU.get(),
				(TripleCrusherMenu menu, Inventory playerInventory, Component title) 
				-> new TripleCrusherScreen(menu, playerInventory, title));
		
		
		// Generator family, base tier; the factory only forwards its three arguments, so all
		// screen setup lives in the screen constructor.
		event.register(MultiFurnaceTieredItems.COMPRESSED_GENERATOR_MENU.get(),
				(CompressedGeneratorMenu menu, Inventory playerInventory, Component title) 
				-> new CompressedGeneratorScreen(menu, playerInventory, title));
		
		// Double generator tier; the factory creates a new screen object each time the menu is
		// opened.
		event.register(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_GENERATOR_MENU.get(),
				(DoubleCompressedGeneratorMenu menu, Inventory playerInventory, Component title) 
				-> new DoubleCompressedGeneratorScreen(menu, playerInventory, title));
		
		// Triple generator tier, last of the unpowered machines registered in this block.
		event.register(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_GENERATOR_MENU.get(),
				(TripleCompressedGeneratorMenu menu, Inventory playerInventory, Component title) 
				-> new TripleCompressedGeneratorScreen(menu, playerInventory, title));

		
		// Powered machines use separate menu and screen classes from the fuel-burning ones, so
		// each powered tier needs its own registration.
		event.register(MultiFurnaceTieredItems.POWERED_COMPRESSED_FURNACE_MENU.get(),
				(PoweredCompressedFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredCompressedFurnaceScreen(menu, playerInventory, title));
		
		// The field name `POWERED_DOUBLE_COMMPRESSED_FURNACE_MENU` is used exactly as
		// `MultiFurnaceTieredItems` declares it; this line must change together with that
		// declaration.
		event.register(MultiFurnaceTieredItems.POWERED_DOUBLE_COMMPRESSED_FURNACE_MENU.get(),
				(PoweredDoubleCompressedFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredDoubleCompressedFurnaceScreen(menu, playerInventory, title));

		// Triple powered furnace; a new powered tier needs a new `register` call like this one to
		// get a screen.
		event.register(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_FURNACE_MENU.get(),
				(PoweredTripleCompressedFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredTripleCompressedFurnaceScreen(menu, playerInventory, title));
		
		
		// Powered crusher family, base tier, registered the same way as the other powered
		// machines.
		event.register(MultiFurnaceTieredItems.POWERED_COMPRESSED_CRUSHER_MENU.get(),
				(PoweredCompressedCrusherMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredCompressedCrusherScreen(menu, playerInventory, title));
		
		// Double powered crusher; unlike the unpowered crusher, its classes keep `Compressed` in
		// their names.
		event.register(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_CRUSHER_MENU.get(),
				(PoweredDoubleCompressedCrusherMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredDoubleCompressedCrusherScreen(menu, playerInventory, title));
		
		// Triple powered crusher tier.
		event.register(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_CRUSHER_MENU.get(),
				(PoweredTripleCompressedCrusherMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredTripleCompressedCrusherScreen(menu, playerInventory, title));
		
		
		// Blast furnace family, base tier, registered after the powered machines; the order of
		// these calls has no effect on the mapping.
		event.register(MultiFurnaceTieredItems.COMPRESSED_BLAST_FURNACE_MENU.get(),
				(CompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new CompressedBlastFurnaceScreen(menu, playerInventory, title));
		
		// Double blast furnace tier, paired with its own menu and screen classes.
		event.register(MultiFurnaceTieredItems.DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
				(DoubleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new DoubleCompressedBlastFurnaceScreen(menu, playerInventory, title));
		
		// Triple blast furnace tier.
		event.register(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
				(TripleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new TripleCompressedBlastFurnaceScreen(menu, playerInventory, title));
		
		
		// Powered blast furnace family, base tier.
		event.register(MultiFurnaceTieredItems.POWERED_COMPRESSED_BLAST_FURNACE_MENU.get(),
				(PoweredCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredCompressedBlastFurnaceScreen(menu, playerInventory, title));
		
		// Double powered blast furnace tier.
		event.register(MultiFurnaceTieredItems.POWERED_DOUBLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
				(PoweredDoubleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredDoubleCompressedBlastFurnaceScreen(menu, playerInventory, title));
		
		// Triple powered blast furnace, the last of the twenty-one pairs.
		event.register(MultiFurnaceTieredItems.POWERED_TRIPLE_COMPRESSED_BLAST_FURNACE_MENU.get(),
				(PoweredTripleCompressedBlastFurnaceMenu menu, Inventory playerInventory, Component title) 
				-> new PoweredTripleCompressedBlastFurnaceScreen(menu, playerInventory, title));
		
	}
	
}
