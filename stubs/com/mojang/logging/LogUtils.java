// Stand-in for the game's log helper.
package com.mojang.logging;

import org.slf4j.*;

public interface LogUtils {
    /**
     * Uses a fixed logger name; the game's helper names it after the calling class.
     */
    static Logger getLogger() { return LoggerFactory.getLogger("Minecraft"); }
}
