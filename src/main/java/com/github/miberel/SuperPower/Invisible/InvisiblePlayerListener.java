package com.github.miberel.SuperPower.Invisible;

import org.bukkit.event.Listener;

/**
 * Declares no event handlers, so registering it has no effect.
 */
public class InvisiblePlayerListener implements Listener {
}
