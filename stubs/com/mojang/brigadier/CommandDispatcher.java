// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
    private Node<S> root = new Node<>("", null);

    public void register(Node<S> node) { root.then(node); }

    public int execute(String line, S source) {
        Node<S> node = root;
        var args = new HashMap<String, Integer>();
        // Words split on single spaces and the first permitted child wins, an argument node
        // matching any word; Brigadier throws the checked CommandSyntaxException for unknown
        // input, not IllegalArgumentException.
        for (String word : line.split(" ")) {
            node = node.children.stream().filter(c -> c.requirement.test(source) && (c.type != null || c.name.equals(word)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown command: " + line));
            if (node.type != null) args.put(node.name, node.type.parse(word));
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + line);
        return node.command.applyAsInt(new Context<>(source, args));
    }

    public record Context<S>(S getSource, Map<String, Integer> args) {}

    public static class Node<S> {
        String name;
        IntegerArgumentType type;
        List<Node<S>> children = new ArrayList<>();
        Predicate<S> requirement = s -> true;
        ToIntFunction<Context<S>> command;

        public Node(String name, IntegerArgumentType type) { this.name = name; this.type = type; }
        public Node<S> requires(Predicate<S> r) { requirement = r; return this; }
        public Node<S> then(Node<S> c) { children.add(c); return this; }
        public Node<S> executes(ToIntFunction<Context<S>> c) { command = c; return this; }
    }
}
