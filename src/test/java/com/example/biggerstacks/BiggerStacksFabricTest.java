/*
 * Drives the mod through its commands, the config file in the working folder and StackRules. All
 * tests share static Config and StackRules state and the one COMMANDS dispatcher registered in
 * start, so each test sets the values it checks.
 */
package com.example.biggerstacks;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import net.minecraft.commands.*;
import net.minecraft.world.item.*;
import org.junit.*;

public class BiggerStacksFabricTest {
    static final Path FILE = Path.of("config/biggerstacks.toml");
    static final Commands COMMANDS = new Commands();

    @BeforeClass
    public static void start() {
        new BiggerStacksFabric().onInitialize();
        // Registers on a second, unused dispatcher first, so COMMANDS shows registration still
        // works when it is done more than once.
        BiggerStacksFabric.onCommandsBuilt(new Commands().getDispatcher());
        BiggerStacksFabric.onCommandsBuilt(COMMANDS.getDispatcher());
    }

    static void run(String line, int level) { COMMANDS.getDispatcher().execute("biggerstacks " + line, new CommandSourceStack(level)); }

    @Test
    public void commandsChangeSaveAndShowConfig() throws Exception {
        var out = new ByteArrayOutputStream();
        // Captures what sendSuccess prints so the get output can be checked; the stream is never
        // restored.
        System.setOut(new PrintStream(out));
        run("mode 2", 2);
        run("max 300", 2);
        run("get", 2);
        assertEquals("mode = 2\nmaxStackSize = 300\n", Files.readString(FILE));
        assertTrue(out.toString().contains("mode = 2, maxStackSize = 300"));
        // 5 is rejected by the mode argument's range, so execute throws and nothing is saved.
        assertThrows(Exception.class, () -> run("mode 5", 2));
        // A level-1 source fails the permission requirement, so no node matches.
        assertThrows(Exception.class, () -> run("get", 1));
    }

    @Test
    public void editedFileIsHotReloadedUnlessNotANumber() throws Exception {
        // itemLimit(2) is either 2 or the current maxStackSize, so adding 1 gives a value that
        // differs from the current setting.
        int max = StackRules.itemLimit(2) + 1;
        Files.writeString(FILE, "mode = x\nmaxStackSize = " + max);
        Config.load();
        // The bad mode makes load keep the old maxStackSize too.
        assertNotEquals(max, Config.maxStackSize);
        Files.writeString(FILE, "mode = 2\nmaxStackSize = " + max);
        // Polls up to 50 times 100 ms for the edited file to take effect without calling load;
        // itemLimit(1) equals max only in mode 2.
        for (int i = 0; i < 50 && StackRules.itemLimit(1) != max; i++) Thread.sleep(100);
        assertEquals(max, StackRules.itemLimit(1));
    }

    static void use(int mode) {
        Config.mode = mode;
        Config.maxStackSize = 500;
        // Saving keeps the file in step with the fields, so a reload from the file gives the same
        // values.
        Config.save();
        StackRules.invalidate();
    }

    @Test
    public void eachModeLimitsItemsOnceInvalidated() {
        ItemStack dirt = new ItemStack(Items.DIRT);
        use(0);
        assertEquals(10, StackRules.slotLimit(dirt, 10));
        use(1);
        assertEquals(1, StackRules.itemLimit(1));
        assertEquals(500, StackRules.slotLimit(dirt, 10));
        use(2);
        assertEquals(500, StackRules.itemLimit(1));
        // Changing Config without invalidate leaves the cached mode 2, so 64 still becomes 500
        // until invalidate.
        Config.mode = 0;
        assertEquals(500, StackRules.itemLimit(64));
        StackRules.invalidate();
        assertEquals(64, StackRules.itemLimit(64));
    }
}
