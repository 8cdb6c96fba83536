/*
 * Shared base of everything that moves. It holds the field, position and heading, and it turns by
 * modular arithmetic on 0 north to 3 west. The cell ahead comes from DX and DY. vorwaerts asks the
 * field first and only moves the element and updates posX and posY when the answer is 1, so the
 * field contents and the stored position stay in step.
 */
package de.fh.elements.aktoer;

import de.fh.elements.Element;
import de.fh.elements.Field;

/**
 * Was Agent, Pacman und Wumpus teilen: ihr Feld, ihre Position, ihre Richtung, die Drehungen und
 * der Schritt nach vorn.
 */
abstract class Figur extends Element implements IAkteur
{
	// Verschiebung je Richtung 0 Norden, 1 Osten, 2 Süden, 3 Westen
	private static final int[] DX = { 0, 1, 0, -1 };
	/**
	 * y grows southward, so north is -1.
	 */
	private static final int[] DY = { -1, 0, 1, 0 };

	protected Field field;
	protected int posX, posY, direction;

	Figur(int type, Field field, int posX, int posY)
	{
		super(type);
		this.field = field;
		this.posX = posX;
		this.posY = posY;
	}

	public int getPosX()
	{
		return posX;
	}

	public int getPosY()
	{
		return posY;
	}

	public int getDirection()
	{
		return direction;
	}

	public void setDirection(int direction)
	{
		this.direction = direction;
	}

	public void turnLeft()
	{
		// Adding 3 instead of subtracting 1 keeps the result non-negative: from 0 north, (0+3)%4 =
		// 3, west.
		direction = (direction + 3) % 4;
	}

	public void turnRight()
	{
		direction = (direction + 1) % 4;
	}

	int vorX()
	{
		return posX + DX[direction];
	}

	int vorY()
	{
		return posY + DY[direction];
	}

	/**
	 * Geht ein Feld in Blickrichtung, wenn Field.moveElementPossible 1 liefert.
	 * 
	 * @return das Ergebnis von moveElementPossible: 1 bewegt, 2 tödlich, 5 Wand
	 */
	int vorwaerts()
	{
		int x = vorX();
		int y = vorY();
		int moeglich = field.moveElementPossible(posX, posY, x, y);
		if (moeglich == 1)
		{
			field.moveElement(posX, posY, x, y);
			posX = x;
			posY = y;
		}
		return moeglich;
	}
}
