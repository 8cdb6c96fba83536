/*
 * Lets players and Wumpuses be driven alike: position and heading, one move per simulation step,
 * and participation and disconnection for those tied to a client.
 */
package de.fh.elements.aktoer;

/**
 * Ein Akteur auf dem Spielfeld, der in jedem Simulationsschritt handelt.
 * Richtungen: 0 Norden, 1 Osten, 2 Süden, 3 Westen.
 */
public interface IAkteur
{
	int getPosX();

	int getPosY();

	int getDirection();

	void setDirection(int direction);

	/**
	 * Führt den Zug dieses Akteurs für einen Simulationsschritt aus.
	 */
	void executeAction();

	/**
	 * @return true, solange der Akteur am Spiel teilnimmt
	 */
	boolean isActive();

	/**
	 * Trennt den Akteur von seinem Client.
	 */
	void disconnect();
}
