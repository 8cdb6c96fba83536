/*
 * A Wumpus actor that needs no client. setWumpusType picks its behaviour, and executeAction
 * delegates to that behaviour each step. move reports whether vorwaerts actually went forward.
 */
package de.fh.elements.aktoer;

import de.fh.elements.Field;
import de.fh.elements.aktoer.wumpusTyp.WumpusType;
import de.fh.elements.aktoer.wumpusTyp.WumpusZufall;

/**
 * Ein Wumpus. Typ 1 bewegt sich in jedem Schritt nach WumpusZufall, alle anderen Typen stehen.
 */
public class Wumpus extends Figur
{
	private int wumpusType = 0;
	private WumpusType verhalten;

	public Wumpus(Field field, int posX, int posY)
	{
		super(WUMPUS, field, posX, posY);
	}

	public int getWumpusType()
	{
		return wumpusType;
	}

	public void setWumpusType(int wumpusType)
	{
		this.wumpusType = wumpusType;
		// Setting the type again replaces any previous behaviour with a fresh instance bound to
		// this Wumpus.
		verhalten = (wumpusType == 1) ? new WumpusZufall(this) : null;
	}

	/**
	 * @return true, wenn der Wumpus ein Feld weiter gegangen ist
	 */
	public boolean move()
	{
		return vorwaerts() == 1;
	}

	public void executeAction()
	{
		if (verhalten != null)
			verhalten.executeAction();
	}

	/**
	 * Ein Wumpus braucht keine Verbindung und nimmt immer teil.
	 */
	public boolean isActive()
	{
		return true;
	}

	public void disconnect()
	{
	}
}
