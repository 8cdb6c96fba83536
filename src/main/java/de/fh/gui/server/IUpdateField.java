package de.fh.gui.server;

import de.fh.elements.Field;

/**
 * Eine Anzeige, die der GameServer über Änderungen am Spielfeld benachrichtigt.
 */
public interface IUpdateField
{
	/**
	 * Zeichnet das Spielfeld neu, einmal je Simulationsschritt.
	 */
	void updateView();

	/**
	 * Zeigt ab jetzt dieses Spielfeld.
	 */
	void setField(Field field);
}
