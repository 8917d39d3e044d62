/*
 * Defines the mod's single creative tab through a DeferredRegister, so the tab only exists after
 * register has been called with the mod event bus. The tab sits after the combat tab, uses the
 * triple compressed furnace item as its icon and lists the items registered in
 * MultiFurnaceTieredItems.ITEMS.
 */
package net.sellemex.compressedfurnace.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MultiFurnaceTabs {

  public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister
      .create(Registries.CREATIVE_MODE_TAB, "compressedfurnace");

  public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MULTIFURNACE_TAB = CREATIVE_MODE_TABS.register(
      "multi_furnace", () -> CreativeModeTab.builder()
          .title(Component.translatable("creative_tab.compressedfurnace.multi_furnace"))
          .withTabsBefore(CreativeModeTabs.COMBAT)
          .icon(MultiFurnaceTieredItems.TRIPLE_COMPRESSED_FURNACE_ITEM.get()::getDefaultInstance)
          .displayItems((parameters, output) -> MultiFurnaceTieredItems.ITEMS.getEntries().stream().map(DeferredHolder::get).forEach(output::accept))
          .build());

  public static void register(IEventBus eventBus) {

    CREATIVE_MODE_TABS.register(eventBus);
  }

}
