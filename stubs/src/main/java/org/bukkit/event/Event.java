// Stand-in for the Bukkit API: an event fired by the server. The cancel flag sits here for
// brevity; the plug-in only cancels the events that Bukkit makes cancellable.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
