/*
 * Builds Swing menus from a line-based description read from a classpath resource, and keeps their
 * labels in step with the current language. The constructor reads every line and registers the
 * menu with Language, so Language.createInstance must already have run. bestimmeAnzElemente and
 * rekusion share the cursor positionsZahler, so each call consumes lines in file order. Named
 * items go into two parallel lists that hold names and components at equal indices, and
 * aktualisieren and the lookups walk those lists.
 */
package de.fh.helper.gui;

import de.fh.helper.io.FileIO;
import de.fh.helper.lang.ISpracheAendern;
import de.fh.helper.lang.Language;
import de.fh.helper.phaser.MyMenuPhaser;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public abstract class MyMenu implements ISpracheAendern{
	ArrayList<String> menuListNamen;
	ArrayList<JMenuItem> menuList;
	
	ArrayList<String> text; 
	int positionsZahler = 0;
	MyMenuPhaser phaser = null;
	private FileIO fileIO = new FileIO();
	
	MyMenu(String pfad){
		fileIO.oeffnenDateiAusProjekt(pfad);
		phaser = new MyMenuPhaser();
		Language.add(this);
		initMenu();
	} 
	
	private void initMenu() {
		text = fileIO.leseZeilen();
		menuList = new ArrayList<JMenuItem>();
		menuListNamen = new ArrayList<String>();
	}
	
	/**
	 * Scans forward from the cursor for a line such as "AnzahlElemente=#3#" and returns 3, the
	 * text between the first and last '#'. It leaves the cursor just past that line; if there is
	 * no such line, text.get throws at the end of the list.
	 */
	int bestimmeAnzElemente(){
		int lange = -1;
		do{
			if(text.get(positionsZahler).startsWith("AnzahlElemente=")){
				String s = text.get(positionsZahler);  					
				s = s.substring(s.indexOf("#")+1,s.lastIndexOf("#"));
				lange = Integer.parseInt(s);			
			}
			positionsZahler++;
		}while(lange == -1);
		return lange;
	}
	
	@Override
	public void aktualisieren() {
		String uebersetzung;
		for (int i = 0; i < menuListNamen.size(); i++) {
			uebersetzung = Language.getWord(menuListNamen.get(i));
			// A translation equal to the text of the second loaded language entry counts as
			// missing, and the item then shows "#name#".
			if(!uebersetzung.equalsIgnoreCase(Language.getFehlerMeldungText())){
				menuList.get(i).setText(uebersetzung);	
			}
			else{
				menuList.get(i).setText("#" + menuListNamen.get(i) + "#");
			}
		}
	}
	
	public void addActionListenerZuItems(ActionListener listener){
		for(int i=0; i < menuList.size(); i++){
			menuList.get(i).addActionListener(listener);
		}
	}
	
	public JMenuItem getJMenuItem(String titel){
		for(int i=0; i < menuListNamen.size(); i++){
			// A name matches only when it has the same hash code as titel and also equals it
			// ignoring case; null is returned when none matches.
			if(menuListNamen.get(i).hashCode() == titel.hashCode() && menuListNamen.get(i).equalsIgnoreCase(titel)){
				return menuList.get(i); 
			}			
		}
		return null; 	
	}
	
	public JMenuItem getJMenuItem(Object o){
		JMenuItem item;
		for(int i=0; i < menuList.size(); i++){
			item = menuList.get(i);
			// Compares by identity, for example against an event's source; returns null if the
			// object is not a registered item.
			if(item == o) return item;
		}
		return null; 		
	}
	
	/**
	 * Builds lange sibling entries under menu, one per recursive call: with lange 3 it handles the
	 * first entry, calls itself with 2, then with 1, and stops. Lines the phaser does not accept
	 * are skipped, and if none is accepted before the end, text.get throws.
	 */
	void rekusion(JComponent menu, int lange){
		do{
			phaser.phaser(text.get(positionsZahler));
			positionsZahler++;
		}while(phaser.akkzeptierteZeile == false);
		switch(phaser.getTyp()){
		// Untermenue
		case 0:
			JMenu neuMenu = phaser.erstelleJMenu();
			menuListNamen.add(phaser.getName());			
			menuList.add(neuMenu);
			menu.add(neuMenu);
			// A submenu's children are read before its next sibling, so their lines must come
			// first in the file.
			if(phaser.getAnzahlUnterpunkte() > 0){
				rekusion(neuMenu,phaser.getAnzahlUnterpunkte());
			}
			if(lange > 1){
				rekusion(menu,lange-1);
			}
			break;
		// Menuepunkte mit Text
		case 1:
		case 2:
		case 3:
			menuListNamen.add(phaser.getName());
			JMenuItem mi = (JMenuItem)phaser.erstelleJMenuItem(menu);
			menuList.add(mi);
				
			if(lange > 1){
				rekusion(menu,lange-1);
			}
			break;
		// Trennlinie
		case 4:
			// Separators are added but not registered, so they get no translated label and no
			// listener.
			menu.add(phaser.erstelleJMenuItem(menu));
			
			if(lange > 1){
				rekusion(menu,lange-1);
			}
			break;
		// Any other type ends this level, and the remaining siblings are not read.
		default:						 
		}
	}
}
