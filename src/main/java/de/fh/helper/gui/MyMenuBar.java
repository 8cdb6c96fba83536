/*
 * Builds a JMenuBar from a .prop file. The super constructor receives the file name, then rekusion
 * fills the new bar using the count from bestimmeAnzElemente.
 */
package de.fh.helper.gui;

import javax.swing.JMenuBar;

/**
 * Eine Menüleiste, die aus einer .prop-Datei im Klassenpfad aufgebaut wird.
 */
public class MyMenuBar extends MyMenu
{
	private JMenuBar menuBar;

	/**
	 * @param pfad
	 *            der Name der .prop-Datei im Klassenpfad
	 */
	public MyMenuBar(String pfad)
	{
		super(pfad);
		menuBar = new JMenuBar();
		rekusion(menuBar, bestimmeAnzElemente());
	}

	public JMenuBar getMenuBar()
	{
		return menuBar;
	}
}
