/*
 * Builds one-line tooltip lists. Locale.ROOT fixes the thousands separator as a comma whatever the
 * user's locale, so 1200 energy of 10000 reads 1,200 / 10,000 FE.
 */
package net.sellemex.compressedfurnace.util;

import java.util.List;
import java.util.Locale;

/**
 * Tooltip text for energy and lava amounts, with thousands separators, e.g. "1,234 / 5,000 FE".
 */
public class StringHelper {
  public static List<String> displayEnergy(int energy) {
    return List.of(String.format(Locale.ROOT, "%,d FE", energy));
  }

  public static List<String> displayEnergy(int energy, int capacity) {
    return List.of(String.format(Locale.ROOT, "%,d / %,d FE", energy, capacity));
  }

  public static List<String> displayLava(int amount, int capacity) {
    return List.of(String.format(Locale.ROOT, "%,d / %,d mB", amount, capacity));
  }
}
