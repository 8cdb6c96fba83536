/*
 * Parses one line of a menu description and builds the Swing menu or menu item that the line
 * names, looking up its label in the current language.
 */
package de.fh.helper.phaser;

import de.fh.helper.lang.Language;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Liest eine Zeile einer .prop-Datei der Form "#Typ#Name#Unterpunkte#", zum Beispiel "#0#File#2#"
 * für ein Untermenü mit zwei Einträgen oder "#1#Exit#" für einen Menüpunkt. Typ 0 ist ein
 * Untermenü, Typ 1 ein Menüpunkt; der Name ist ein Symbol der Sprachdateien. Andere Zeilen werden
 * nicht akzeptiert.
 */
public class MyMenuPhaser
{
	public boolean akkzeptierteZeile;
	private int typ;
	private String name;
	private int anzahlUnterpunkte;

	public void phaser(String zeile)
	{
		// Split keeps a leading empty string and drops trailing ones, so "#0#File#2#" gives ["",
		// "0", "File", "2"] and "#1#Exit#" gives ["", "1", "Exit"].
		String[] teile = zeile.trim().split("#");
		// A rejected line leaves typ, name and the count as the previous line set them. A
		// non-numeric type or count throws NumberFormatException.
		akkzeptierteZeile = zeile.trim().startsWith("#") && teile.length >= 3;
		if (akkzeptierteZeile)
		{
			typ = Integer.parseInt(teile[1].trim());
			name = teile[2].trim();
			anzahlUnterpunkte = (teile.length > 3) ? Integer.parseInt(teile[3].trim()) : 0;
		}
	}

	public int getTyp()
	{
		return typ;
	}

	public String getName()
	{
		return name;
	}

	public int getAnzahlUnterpunkte()
	{
		return anzahlUnterpunkte;
	}

	public JMenu erstelleJMenu()
	{
		return new JMenu(Language.getWord(name));
	}

	/**
	 * Erstellt einen Menüpunkt und hängt ihn an das Menü.
	 */
	public JComponent erstelleJMenuItem(JComponent menu)
	{
		JMenuItem item = new JMenuItem(Language.getWord(name));
		menu.add(item);
		return item;
	}
}
