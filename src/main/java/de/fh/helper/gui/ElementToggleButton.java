/*
 * A toggle button carrying the element type id it stands for. The id is set at construction, with
 * either an icon or a text label, and getElementID lets a listener tell which type is selected.
 */
package de.fh.helper.gui;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Ein Umschaltknopf, der den Elementtyp kennt, für den er steht.
 */
public class ElementToggleButton extends JToggleButton
{
	private static final long serialVersionUID = 2364310971570251296L;
	private int elementID;

	public ElementToggleButton(int elementID, Icon icon)
	{
		super(icon);
		this.elementID = elementID;
	}

	public ElementToggleButton(int elementID, String text)
	{
		super(text);
		this.elementID = elementID;
	}

	public int getElementID()
	{
		return elementID;
	}
}
