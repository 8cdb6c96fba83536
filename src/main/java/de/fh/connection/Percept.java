/*
 * Serializable base that every game's per-step percept extends, so one send path carries them all.
 */
package de.fh.connection;

import java.io.Serializable;

/**
 * Die Oberklasse der Wahrnehmungen aller Spiele, die der Server in jedem Schritt sendet.
 */
public abstract class Percept implements Serializable
{
	private static final long serialVersionUID = 3712839057623402810L;
}
