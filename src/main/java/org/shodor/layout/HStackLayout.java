package org.shodor.layout;

/**
 * Lines components up left to right at their preferred sizes, in the order added, tops aligned.
 */
public class HStackLayout extends StackLayout {

	/**
	 * @param	anchor	How the components are aligned: "North", by their tops.
	 */
	public HStackLayout(String anchor) {
		super(anchor, true);
	}
}
