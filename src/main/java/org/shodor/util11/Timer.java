package org.shodor.util11;

import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.shodor.events.TimerEvent;
import org.shodor.listeners.TimerListener;

/**
 * Calls a <code>TimerListener</code> every few milliseconds, between <code>start()</code> and
 * <code>stop()</code>. Ticks come on the AWT event thread, as mouse clicks do.
 */
public class Timer {

	private final javax.swing.Timer ticker;

	/**
	 * @param	naptime		The time between ticks, in milliseconds.
	 * @param	listener	The listener told of each tick.
	 */
	public Timer(int naptime, final TimerListener listener) {
		ticker = new javax.swing.Timer(naptime, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (listener.useTimerEvents()) {
					listener.timerEventTick(new TimerEvent(Timer.this));
				} else {
					listener.timerTick(new Event(Timer.this, 0, null));
				}
			}
		});
	}

	/** Starts the ticks. */
	public void start() {
		ticker.start();
	}

	/** Ends the ticks. */
	public void stop() {
		ticker.stop();
	}
}
