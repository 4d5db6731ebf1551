// Stand-in for Brigadier's dispatcher, builders and context.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {

    private final Node<S> root = new Node<>(null, null);

    public void register(Node<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        final Context<S> context = new Context<>(source);
        final Node<S> node = root.find(input, context);
        if (node == null || node.command == null) {
            // Unknown or incomplete input throws IllegalArgumentException here, where Brigadier
            // throws CommandSyntaxException.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(context);
    }

    // A literal has no type and takes one word; a greedy string takes the rest of the line.
    public static class Node<S> {

        final String name;
        final StringArgumentType type;
        final List<Node<S>> children = new ArrayList<>();
        ToIntFunction<Context<S>> command;

        public Node(String name, StringArgumentType type) {
            this.name = name;
            this.type = type;
        }

        public Node<S> then(Node<S> child) {
            children.add(child);
            return this;
        }

        public Node<S> executes(ToIntFunction<Context<S>> command) {
            this.command = command;
            return this;
        }

        private Node<S> find(String rest, Context<S> context) {
            final String[] words = rest.split(" ", 2);
            for (Node<S> child : children) {
                // Any argument child takes the whole rest of the line here; in Brigadier only a
                // greedy string does, and other types parse just their own token.
                if (child.type != null) {
                    context.arguments.put(child.name, rest);
                    return child;
                }
                if (child.name.equals(words[0])) return words.length < 2 ? child : child.find(words[1], context);
            }
            return null;
        }
    }

    public static class Context<S> {

        public final Map<String, String> arguments = new HashMap<>();
        private final S source;

        Context(S source) {
            this.source = source;
        }

        public S getSource() {
            return source;
        }
    }
}
