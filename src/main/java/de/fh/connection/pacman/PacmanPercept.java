/*
 * Holds what one Pacman sees in a step. The constructor stores the view array and the position as
 * given, and the getters hand back those same references.
 */
package de.fh.connection.pacman;

import de.fh.connection.Percept;
import de.fh.connection.Vector2;

/**
 * Die Wahrnehmung eines Pacman: ob auf seinem Feld ein Punkt liegt, sein Ausschnitt des Spielfeldes
 * (Elementtypen, -1 für nicht sichtbare Stellen) und seine Position ((-1;-1), wenn der Server sie
 * nicht verrät).
 */
public class PacmanPercept extends Percept
{
	private static final long serialVersionUID = -4209373650183651248L;
	private boolean gold;
	/**
	 * Indexed [x][y], so view.length is the width and view[0].length the height, as the example
	 * agent prints.
	 */
	private int[][] view;
	private Vector2 position;

	public PacmanPercept(boolean gold, int[][] view, Vector2 position)
	{
		this.gold = gold;
		this.view = view;
		this.position = position;
	}

	public boolean isGold()
	{
		return gold;
	}

	/**
	 * @return die Elementtypen, indiziert [x][y]
	 */
	public int[][] getView()
	{
		return view;
	}

	public Vector2 getPosition()
	{
		return position;
	}
}
