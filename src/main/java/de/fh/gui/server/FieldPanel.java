/*
 * Joins a Swing panel with the IUpdateField callbacks, so the server can hold one display type.
 */
package de.fh.gui.server;

import javax.swing.JPanel;

/**
 * Die Anzeige des Spielfeldes, die ein GameServer aktualisiert.
 */
public abstract class FieldPanel extends JPanel implements IUpdateField
{
	private static final long serialVersionUID = -1718543621086745208L;
}
