/*
 * A mutable, serializable grid coordinate with public x and y. Two instances with the same x and y
 * are equal and hash alike, and toString prints them as (x;y).
 */
package de.fh.connection;

import java.io.Serializable;

/**
 * Eine Position oder Größe auf dem Spielfeld.
 */
public class Vector2 implements Serializable
{
	private static final long serialVersionUID = -2846325474371236091L;
	public int x, y;

	public Vector2(int x, int y)
	{
		set(x, y);
	}

	public void set(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void set(Vector2 vector)
	{
		set(vector.x, vector.y);
	}

	@Override
	public boolean equals(Object o)
	{
		return (o instanceof Vector2) && ((Vector2) o).x == x && ((Vector2) o).y == y;
	}

	@Override
	public int hashCode()
	{
		return 31 * x + y;
	}

	@Override
	public String toString()
	{
		return "(" + x + ";" + y + ")";
	}
}
