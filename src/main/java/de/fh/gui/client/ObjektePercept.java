package de.fh.gui.client;

import de.fh.elements.Element;
import de.fh.elements.aktoer.IAkteur;

/**
 *  Diese Klasse enthält Informationen eines Feldes der Map für den Benutzer
 */
public class ObjektePercept extends Element
{

	public static final int WUMPUS_TOT = 10;
	private boolean breeze, bump, stench, glitter, visited;
	  
	boolean frei;
	private IAkteur aktoer;

	public ObjektePercept()
	 {
		this( FREE );
		
	 }

	/** constuctor für MapElement 
	 * @param typ
	 */
	public ObjektePercept( int typ )
	 {
		super( typ );
	 }

	/**
	 * Diese Felder sind visitiert
	 * @param glitter 
	 */
	public void setBesucht( boolean besucht, boolean glitter )
	{

		this.visited = besucht;

		// Visiting marks the cell free and clears bump. After this, setPercepts no longer changes
		// the cell.
		frei = true;
		bump = false;

		this.glitter = glitter;
	}

	/*
	 * Übernimmt die Percepts, solange das Element weder besucht noch frei ist
	 */
	public void setPercepts( boolean bump, boolean stench, boolean breeze )
	{

		

		// Percepts are OR-ed in, so once set they stay set here. Input is taken only while the
		// cell is neither visited nor free.
		if( !visited && !frei )
		 {
			this.bump |= bump;
			this.stench |= stench;
			this.breeze |= breeze;
		 }

	}

	/**
	 * Testet, ob das Element besucht wurde oder nicht.
	 * @return true wenn besucht sonst false
	 */
	public boolean isBesucht()
	{
		return visited;
	}

	/**
	 * @return das Ergebnis der Einflussfunktion für den Breeze
	 */
	public boolean isBreeze()
	{
		return breeze;
	}

	/**
	 * @return das Ergebnis der Einflussfunktion für den Bump
	 */
	public boolean isBump()
	{
		return bump;
	}

	/**
	 * @return immer false
	 */
	public boolean isStench()
	{
		// Always false, so a stored stench flag never reaches callers.
		return false;
	}

	/**
	 * @return den Akteur bzw. null falls es keinen gibt
	 */
	public IAkteur getAktoer()
	{
		return aktoer;
	}

	public void setAktoer( IAkteur aktoer )
	{
		this.aktoer = aktoer;
	}

	/**
	 * Testet, ob in der Einflussfunktion alles falsch ist.
	 * @return true, falls weder bump noch breeze noch stench gesetzt ist, sonst false
	 */
	public boolean isNothing()
	{
		return !bump && !breeze && !stench;
	}

	/**
	 * @return wahr für freies Element
	 */
	public boolean isFree()
	{
		return frei;
	}

	/**
	 * Markiert das Element als frei.
	 * @param bump true wenn das Element bump registriert wurde
	 */
	public void setFree( boolean bump )
	{
		// A visited cell loses its bump. Otherwise a bump already set stays only if the new bump
		// is true, and an unset bump stays unset.
		frei = true;
		if( visited )
			this.bump = false;
		else
			if( this.bump )
			this.bump = bump;
	}

	/**
	 * @return true wenn Glitter registriert wurde
	 */
	public boolean isGlitter()
	{
		return glitter;
	}
	
	
	 

}
