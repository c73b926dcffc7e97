/* Stand-in for the game's C++ side, which implements the bridges' native callbacks; it records and prints each one the game receives. */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

/** What the game was told, in order. */
public final class Game {
    public static final List<String> received = new ArrayList<>();

    static void receive(String callback, Object... args) {
        StringBuilder call = new StringBuilder(callback).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        received.add(call.append(')').toString());
        System.out.println("game <- " + call);
    }
}
