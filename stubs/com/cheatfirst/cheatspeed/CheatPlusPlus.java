// Stand-in for the native game-speed library (CheatPlusPlus), which no registry serves. It changes
// no game's clock: it keeps what it was told - 1001 the game package, 1004 the native library paths
// to hook, 1002 the speed - and answers 0 (accepted) or -1 (unknown command).
package com.cheatfirst.cheatspeed;

public final class CheatPlusPlus {
    private static String packageName;
    private static String[] hookedPaths = new String[0];
    private static String speed;

    private CheatPlusPlus() {
    }

    public static synchronized int a(int command, Object argument) {
        switch (command) {
            case 1001:
                packageName = String.valueOf(argument);
                return 0;
            case 1002:
                speed = String.valueOf(argument);
                return 0;
            case 1004:
                hookedPaths = argument instanceof String[] ? ((String[]) argument).clone() : new String[0];
                return 0;
            default:
                return -1;
        }
    }

    public static synchronized String getSpeed() {
        return speed;
    }
}
