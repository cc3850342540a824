package org.shodor.events;

import java.util.EventObject;

/**
 * One tick of a <code>Timer</code>; its source is the timer that fired it.
 */
public class TimerEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * @param	source	The timer that fired.
	 */
	public TimerEvent(Object source) {
		super(source);
	}
}
