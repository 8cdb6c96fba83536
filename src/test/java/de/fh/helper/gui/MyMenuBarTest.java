/*
 * Builds the client menu bar from its .prop description and checks that the labels follow the
 * language chosen in the language menu. The test switches to English and then back to German, so
 * the language the test started with is restored.
 */
package de.fh.helper.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.fh.helper.lang.Language;

import java.io.File;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class MyMenuBarTest
{
	@Test
	void clientMenuHoldsItsItemsAndFollowsTheLanguageMenu()
	{
		// The translations are loaded before the menu bar is built, because each label is looked
		// up while the bar is constructed.
		Language.createInstance(new File(".", "/Daten/language/"));
		MyMenuBar menuBar = new MyMenuBar("de/fh/gui/client/Menu.prop");
		assertEquals(2, menuBar.getMenuBar().getMenuCount());
		assertEquals("Neue Verbindung", menuBar.getJMenuItem("NewConnection").getText());
		assertEquals("Beenden", menuBar.getJMenuItem("Exit").getText());

		JMenu sprachen = Language.createMenu();
		// Clicking a language relabels the existing menu and its items without rebuilding the bar.
		sprachen.getItem(1).doClick();
		assertEquals("New connection", menuBar.getJMenuItem("NewConnection").getText());
		assertEquals("Options", menuBar.getMenuBar().getMenu(1).getText());
		sprachen.getItem(0).doClick();
		assertEquals("Datei", menuBar.getMenuBar().getMenu(0).getText());
	}
}
