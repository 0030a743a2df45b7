/*
 * Stand-in for Meiqia's MQManager (com.meiqia.core, written obfuscated in the code as
 * com.meiqia.core.a), the customer-service chat, which no registry here serves: the debug switch.
 */
package com.meiqia.core;

public class MQManager {
    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }
}
