/*
 * Loads the stack config at startup, clears the StackRules cache and starts a daemon thread that
 * reloads the config whenever biggerstacks.toml in the config directory is modified. The
 * command-build callback logs a self-check of effective stack limits once, retrying on a
 * background thread if the check throws, and registers the /biggerstacks mode, max and get
 * subcommands. Config's static fields are shared by the command handlers, the watcher thread and
 * the self-check. Each path that changes them follows the save or load with StackRules.invalidate.
 */
package com.example.biggerstacks;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;

public final class BiggerStacksFabric implements ModInitializer {
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        // The watcher starts last, so the initial load and invalidate are complete before any
        // reload can happen.
        Config.load();
        StackRules.invalidate();
        startConfigWatcher();
    }

    /**
     * Set by the first onCommandsBuilt call and never cleared, so the self-check runs at most once
     * per process.
     */
    private static boolean commandHookDone = false;

    /** 命令注册回调:只自检一次;自检失败时转入后台线程重试。 */
    public static void onCommandsBuilt(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The flag is set before the self-check runs, so a later callback only registers the
        // commands.
        if (commandHookDone) { registerCommands(dispatcher); return; }
        commandHookDone = true;
        try {
            logSelfCheck();
        } catch (Throwable t) {
            LOGGER.info("[Bigger Stacks] 组件未就绪,自检转入后台重试");
            // Makes up to 30 attempts 2 seconds apart, about the 60 seconds named in the warning.
            // An interrupt ends the thread silently, and any other throw moves on to the next
            // attempt.
            Thread retry = new Thread(() -> {
                for (int i = 0; i < 30; i++) {
                    try {
                        Thread.sleep(2000);
                        logSelfCheck();
                        return;
                    } catch (InterruptedException e) { return; }
                    catch (Throwable ignored) {}
                }
                LOGGER.warn("[Bigger Stacks] 延迟自检 60 秒未完成,已放弃(不影响功能)");
            }, "BiggerStacks-SelfCheck");
            // As a daemon, the retry thread does not keep the JVM alive at shutdown.
            retry.setDaemon(true);
            retry.start();
        }
        // Runs whether or not the self-check succeeded, because its failure is caught above.
        registerCommands(dispatcher);
    }

    /**
     * Logs the limit an item reports, the limit a one-slot container slot reports and the limit a
     * player inventory built with null arguments reports. Any throw here is what the caller
     * catches and retries on.
     */
    private static void logSelfCheck() {
        ItemStack dirt = new ItemStack(Items.DIRT);
        Slot slot = new Slot(new SimpleContainer(1), 0, 0, 0);
        Inventory inv = new Inventory(null, null);
        LOGGER.info("[Bigger Stacks] 自检:模式 = {},物品上限 = {},容器槽位上限 = {},玩家物品栏上限 = {}",
                Config.mode, dirt.getMaxStackSize(), slot.getMaxStackSize(dirt), inv.getMaxStackSize(dirt));
    }

    private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("biggerstacks")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("mode")
                    .then(Commands.argument("value", IntegerArgumentType.integer(0, 2))
                        .executes(ctx -> {
                            int v = IntegerArgumentType.getInteger(ctx, "value");
                            Config.mode = v;
                            Config.save();
                            StackRules.invalidate();
                            // Passing true also broadcasts the change to other operators.
                            ctx.getSource().sendSuccess(() -> Component.literal("[Bigger Stacks] 堆叠模式已设为 " + v + "(0=原版 1=平衡 2=全堆叠)"), true);
                            return 1;
                        })))
                .then(Commands.literal("max")
                    .then(Commands.argument("value", IntegerArgumentType.integer(1, 1000000000))
                        .executes(ctx -> {
                            int v = IntegerArgumentType.getInteger(ctx, "value");
                            Config.maxStackSize = v;
                            Config.save();
                            StackRules.invalidate();
                            ctx.getSource().sendSuccess(() -> Component.literal("[Bigger Stacks] 容器堆叠上限已设为 " + v), true);
                            return 1;
                        })))
                .then(Commands.literal("get")
                    .executes(ctx -> {
                        // Passing false reports the values only to the command's sender.
                        ctx.getSource().sendSuccess(() -> Component.literal("[Bigger Stacks] 当前配置:mode = " + Config.mode + ", maxStackSize = " + Config.maxStackSize), false);
                        return 1;
                    }))
        );
    }

    private static void startConfigWatcher() {
        Thread t = new Thread(() -> {
            try {
                Path dir = FabricLoader.getInstance().getConfigDir();
                WatchService ws = FileSystems.getDefault().newWatchService();
                // WatchService watches directories, so the whole config directory is registered
                // and events are filtered by file name below.
                dir.register(ws, StandardWatchEventKinds.ENTRY_MODIFY);
                while (true) {
                    // The one-second timeout keeps the loop waking even when nothing changes.
                    WatchKey key = ws.poll(1, TimeUnit.SECONDS);
                    if (key == null) continue;
                    boolean relevant = false;
                    for (WatchEvent<?> ev : key.pollEvents()) {
                        // The event context is the path relative to the watched directory, so it
                        // is compared with the bare file name.
                        if (ev.context() instanceof Path p && p.toString().equals("biggerstacks.toml")) relevant = true;
                    }
                    if (relevant) {
                        // Waits 500 ms so a writer has time to finish before the file is read,
                        // making it less likely that a partly written file is loaded.
                        Thread.sleep(500);
                        Config.load();
                        StackRules.invalidate();
                        LOGGER.info("[Bigger Stacks] 配置已热重载:mode = {}, maxStackSize = {}", Config.mode, Config.maxStackSize);
                    }
                    // reset returns false once the key is no longer valid. The loop then ends and
                    // no further reloads happen.
                    if (!key.reset()) break;
                }
            } catch (InterruptedException | IOException | ClosedWatchServiceException e) {
                // Any of these exceptions ends the watcher, logged only at debug level.
                LOGGER.debug("[Bigger Stacks] 配置监听线程退出", e);
            }
        }, "BiggerStacks-ConfigWatcher");
        t.setDaemon(true);
        t.start();
    }

}
