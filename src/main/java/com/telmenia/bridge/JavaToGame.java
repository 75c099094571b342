/*
 * The one-way path from Java to the game: a JSON message goes to the engine as its serialized
 * text.
 */
package com.telmenia.bridge;

import gameengine.GameEngine;

import org.json.JSONObject;

public class JavaToGame {
    /**
     * Hands the message to the game as its JSON text.
     */
    public static void sendToGame(JSONObject msg) {
        GameEngine.receive(msg.toString());
    }
}
