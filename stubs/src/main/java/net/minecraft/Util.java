// Stand-in for Minecraft: not the mod's own code.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Util {
    /** Host-only: the links that openUri was asked to open (nothing is launched). */
    public static final List<String> OPENED_URIS = new CopyOnWriteArrayList<>();

    public static OS getPlatform() { return OS.UNKNOWN; }

    public enum OS {
        LINUX, WINDOWS, OSX, UNKNOWN;

        public void openUri(String uri) { OPENED_URIS.add(uri); }
    }
}
