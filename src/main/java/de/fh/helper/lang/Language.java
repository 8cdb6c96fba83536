/*
 * Loads translation tables from a directory of language files and serves words in the current
 * language to the GUI. All state is static and is filled once by createInstance, which must run
 * before add, getWord and createMenu. Each symbol maps to a Words entry that holds one text per
 * language. The entry at index 0 holds the language names, and the entry at index 1 holds the text
 * that getFehlerMeldungText returns. Choosing an item from createMenu switches aktuelleSprache and
 * calls aktualisieren on every registered object.
 */
package de.fh.helper.lang;

import de.fh.helper.io.FileIO;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class Language {

	private static Language language;
	private static File pfad;
	private static int anzSprachen;
	private static int aktuelleSprache = 0;
	private static ArrayList<Words> arrayList;
	private static JMenu menu;
	private static JMenuItem[] menuItems;
	private static ArrayList<ISpracheAendern> list;

	private Language(File path) {
		pfad = path;
		arrayList = new ArrayList<Words>();
		list = new ArrayList<ISpracheAendern>();
		loadLanguages();
		// loadLanguages advances aktuelleSprache once per file to pick the slot it fills, so it is
		// reset to the first language here.
		aktuelleSprache = 0;
	}

	public static Language createInstance(File path) {
		// Later calls return the first instance and ignore path.
		if (language == null) {
			language = new Language(path);
		}
		return language;
	}
	
	public static void add(ISpracheAendern object) {
		list.add(object);
	}
	
	public static String getFehlerMeldungText(){
		return arrayList.get(1).getText();
	}
	
	/**
	 * Matches by hash code alone, so with two symbols of equal hash the first one loaded wins.
	 * Unknown symbols, and symbols without a text in the current language, come back as "-=symbol=-".
	 */
	public static String getWord(String text) {

		Iterator<Words> iterator = arrayList.iterator();
		while (iterator.hasNext()) {
			Words words = iterator.next();
			if (words.hashCodeSymbol() == text.hashCode()) {
				if (words.getText() != null) {
					return words.getText();
				} else {
					return "-=" + text + "=-";
				}
			}
		}
		return "-=" + text + "=-";
	}
	
	public int getCurrentLang(){
		return aktuelleSprache;
	}
	
	public void changeLanguage(int langTo){
		// langTo must lie in 0..anzSprachen-1, because getText indexes each entry's array with it.
		aktuelleSprache = langTo;
	}
	
	private static void changeLanguage(String langTo){
		// Matches the action command, which for these items is their label, against the names in
		// entry 0; with no match the language stays unchanged.
		Words words = arrayList.get(0);
		for (int i = 0; i < words.text.length; i++) {
			if (words.text[i].equalsIgnoreCase(langTo)) {
				aktuelleSprache = i;
				break;
			}
		}
	}

	public static JMenu createMenu() {
		menu = new JMenu(getWord("LanguageChange"));

		menuItems = new JMenuItem[anzSprachen];
		for (int i = 0; i < anzSprachen; i++) {
			menuItems[i] = new JMenuItem(arrayList.get(0).text[i]);
			menuItems[i].addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					changeLanguage(e.getActionCommand());
					for (ISpracheAendern langChange : list) {
						langChange.aktualisieren();
					}
					// The menu's own title is not registered in list, so it is retitled here.
					menu.setText(getWord("LanguageChange"));
				}
			});
			menu.add(menuItems[i]);
		}
		return menu;
	}

	public void ausgabe(String s) {
		JOptionPane.showConfirmDialog(null, s, "<html>Wirklich Schliessen&#63;", JOptionPane.YES_NO_OPTION);
	}


	private void loadLanguages() {
		BufferedReader reader;
		try {
			reader = FileIO.getBufferedReaderExtern(new File(pfad.getCanonicalPath() + "/Default.lang"));

			String line;
			line = reader.readLine();

			// The first line of Default.lang gives the count after ':', for example "Sprachen:2"
			// yields 2; the following lines name that many language files in the same directory.
			String[] languages = new String[Integer.parseInt(line.trim().substring(line.indexOf(":") + 1))];

			// Must be set before any language file is read, because each Words sizes its array
			// from it.
			anzSprachen = languages.length;
			int i = 0;
			while (i < languages.length && (line = reader.readLine()) != null) {
				languages[i] = line.trim();
				i++;
			}
			reader.close();

			for (int j = 0; j < languages.length; j++) {
				reader = FileIO.getBufferedReaderExtern(new File(pfad.getCanonicalPath() + "/" + languages[j]));
				loadLanguageFile(reader);
				reader.close();
				// aktuelleSprache is the language index that Words and addWord write into while
				// file j loads.
				aktuelleSprache++;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public int getLangCount(String[] data) {
		int anz = 0;
		for (int i = 0; i < data.length; i++) {
			if (data[i].endsWith(".lang")) {
				anz++;
			}
		}
		return anz;
	}

	private void loadLanguageFile(BufferedReader bufferedReader) {
		try {
			String text;
			int start = 0;
			int ende = 0;
			int line = 0;
			while ((text = bufferedReader.readLine()) != null) {
				if (!text.startsWith("//")) {
					start = ende = 0;
					// Each non-"//" line holds two '#'-delimited fields: "#Datei# = #File#" gives
					// symbol "Datei" and text "File". A line without both pairs makes substring
					// throw.
					start = text.indexOf("#") + 1;
					ende = text.indexOf("#", start);

					String Symbol = text.substring(start, ende);

					start = text.indexOf("#", ende + 1);
					start++;
					ende = text.indexOf("#", start);
					// The first file creates one entry per line. Later files attach their text to
					// every entry whose symbol has the same hash, and a symbol with no such entry
					// is dropped. Only lines beyond the current entry count create new entries.
					if (arrayList.size() <= line) {

						arrayList.add(new Words(Symbol, text.substring(start, ende)));
						line++;
					} else {
						int hash = Symbol.hashCode();
						Iterator<Words> iterator = arrayList.iterator();
						while (iterator.hasNext()) {
							Words words = iterator.next();
							if (hash == words.hashCodeSymbol()) {
								words.addWord(text.substring(start, ende));
							}
						}
						line++;
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds one symbol's text per language, indexed by aktuelleSprache. A language whose file
	 * lacked the symbol leaves null there, and getWord reports that as "-=symbol=-".
	 */
	public class Words {
		private String symbol;
		private String[] text;

		public Words(String symbol, String text) {
			this.text = new String[anzSprachen];
			this.symbol = symbol;
			this.text[aktuelleSprache] = text;
		}

		public void addWord(String text) {
			this.text[aktuelleSprache] = text;
		}

		public int hashCodeSymbol() {
			return symbol.hashCode();
		}

		public String getText() {
			return text[aktuelleSprache];
		}

	}
}
