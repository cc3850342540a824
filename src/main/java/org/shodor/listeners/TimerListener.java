package org.shodor.listeners;

import java.awt.Event;

import org.shodor.events.TimerEvent;

/**
 * Is told by a <code>Timer</code> each time its interval has passed.
 */
public interface TimerListener {

	/**
	 * Called on each tick when <code>useTimerEvents()</code> is false.
	 *
	 * @param	evt		An event whose target is the timer.
	 */
	void timerTick(Event evt);

	/**
	 * Tells the timer which of the two tick methods to call.
	 *
	 * @return	true for <code>timerEventTick</code>, false for <code>timerTick</code>.
	 */
	boolean useTimerEvents();

	/**
	 * Called on each tick when <code>useTimerEvents()</code> is true.
	 *
	 * @param	evt		An event whose source is the timer.
	 */
	void timerEventTick(TimerEvent evt);
}
