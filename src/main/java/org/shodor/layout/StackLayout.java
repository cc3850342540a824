package org.shodor.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

/**
 * Stacks components top to bottom at their preferred sizes, in the order added. The word a
 * component is added with places it across the width: "West" at the left edge, "East" at the
 * right edge, anything else ("Center") centred.
 */
public class StackLayout implements LayoutManager {

	private final boolean across;
	private final Map<Component, String> places = new HashMap<Component, String>();

	/**
	 * @param	anchor	Where the stack starts: "North", the top.
	 */
	public StackLayout(String anchor) {
		this(anchor, false);
	}

	/**
	 * @param	anchor	Where the stack starts: "North".
	 * @param	across	True to stack left to right, tops aligned.
	 */
	StackLayout(String anchor, boolean across) {
		this.across = across;
	}

	/** @see LayoutManager#addLayoutComponent(String, Component) */
	public void addLayoutComponent(String name, Component comp) {
		places.put(comp, name);
	}

	/** @see LayoutManager#removeLayoutComponent(Component) */
	public void removeLayoutComponent(Component comp) {
		places.remove(comp);
	}

	/** @see LayoutManager#preferredLayoutSize(Container) */
	public Dimension preferredLayoutSize(Container parent) {
		int width = 0, height = 0;
		for (Component comp : parent.getComponents()) {
			Dimension d = comp.getPreferredSize();
			if (across) {
				width += d.width;
				height = Math.max(height, d.height);
			} else {
				width = Math.max(width, d.width);
				height += d.height;
			}
		}
		Insets in = parent.getInsets();
		return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
	}

	/** @see LayoutManager#minimumLayoutSize(Container) */
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	/** @see LayoutManager#layoutContainer(Container) */
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int room = parent.getWidth() - in.left - in.right;
		int x = in.left, y = in.top;
		for (Component comp : parent.getComponents()) {
			Dimension d = comp.getPreferredSize();
			if (across) {
				comp.setBounds(x, y, d.width, d.height);
				x += d.width;
			} else {
				String place = places.get(comp);
				int left = "West".equals(place) ? 0
						: "East".equals(place) ? room - d.width : (room - d.width) / 2;
				comp.setBounds(in.left + left, y, d.width, d.height);
				y += d.height;
			}
		}
	}
}
