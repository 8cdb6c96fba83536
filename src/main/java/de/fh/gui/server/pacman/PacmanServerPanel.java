/*
 * Builds the server-side Pacman panel, which holds a server toolbar (start, stop, reset), a
 * palette of placeable elements and a scrollable view of the field, and hooks new-level, load,
 * save and configuration actions into the ServerGUI menu. The constructor creates the field panel
 * before the toolbars, because the element palette takes its icons from it. It then installs a new
 * GameServer on the ServerGUI and shows that server's field. Start locks the menus, palette and
 * field editing and runs the server, and stop undoes this except for the agent button. lastFile
 * remembers the last loaded or saved map so reset can reload it.
 */
package de.fh.gui.server.pacman;

import de.fh.connection.server.GameServer;
import de.fh.connection.server.ServerConfig;
import de.fh.elements.Element;
import de.fh.elements.Field;
import de.fh.elements.PacmanField;
import de.fh.elements.aktoer.Pacman;
import de.fh.gui.server.NewLevelDialog;
import de.fh.gui.server.ServerGUI;
import de.fh.helper.gui.ElementToggleButton;
import de.fh.helper.lang.ISpracheAendern;
import de.fh.helper.lang.Language;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class PacmanServerPanel extends JPanel implements ISpracheAendern{
    private static final long serialVersionUID = -4716443029493031998L;
    /**
     * Palette buttons in the order they were added; both lookup methods scan this list front to
     * back.
     */
    private ArrayList<ElementToggleButton> mToolbarElementsButtons;
    private JToolBar toolbarElement;

    private JButton bstart, bstop,breset;


    private JToolBar toolBarServer;
    private final int MENU_NEWLEVEL = 0;
    private final int MENU_LOAD = 1;
    private final int MENU_SAVE = 2;

    /**
     * Set by initMenu; the start and stop handlers look up their menu items through it by key.
     */
    PacmanMenuBar pacmanMenuBar = null;
    
    /**
     * An empty value means no map is remembered, and reset then refills the coins of the current
     * field instead of loading a file.
     */
    String lastFile = new String("");
    
	private ServerGUI mServerGUI;

	private PacmanFieldPanel mFieldPanel;

    public PacmanServerPanel(ServerGUI serverGUI){
    	mServerGUI = serverGUI;
    	setLayout(new BorderLayout());
    
    	// Must exist before initToolbarElements, which throws without it and reads its images for
    	// the button icons.
    	mFieldPanel = new PacmanFieldPanel(this);
    	
    	initToolbarServer();
      initToolbarElements();
      
      JPanel panel = new JPanel(new BorderLayout());
      
      panel.add(toolBarServer, BorderLayout.NORTH);
      panel.add(toolbarElement, BorderLayout.SOUTH);
      
      add(panel, BorderLayout.NORTH);
          
      // The server is built around the field panel, and the field shown is then taken back from
      // that server.
      mServerGUI.setmServer(new GameServer(mFieldPanel));
      if(mServerGUI.getServer() == null)
      { 
    	  throw(new NullPointerException("No Gameserver"));
      }
      mFieldPanel.setField(mServerGUI.getServer().getField());
      
      ServerConfig sc = ServerConfig.getInstance();
      
      // Placing the agent by hand is allowed only while the configuration fixes the start
      // position.
      ElementToggleButton tbutton = getElementButtonByID(Element.AGENT);
      if(sc.isServerFixStartPos())
      {
      	tbutton.setEnabled(true);
      }else{
    	tbutton.setEnabled(false);
      }
      
      add(mFieldPanel.getScrollPane(), BorderLayout.CENTER); 
      
      initMenu();
    }

    /**
     * Returns the first button whose ID matches, or null when none does; the constructor and
     * aktualisieren assume every palette ID is present.
     */
    public ElementToggleButton getElementButtonByID(int elementID){
      for( ElementToggleButton elementToggleButton : mToolbarElementsButtons ){
        if(elementToggleButton.getElementID() == elementID)
          return elementToggleButton;
      }
      return null;
    }

    /**
     * Gives the ID of the selected palette button, or -1 when none is selected; the shared
     * ButtonGroup allows at most one selection.
     */
    public int getObjektTyp(){
      for( ElementToggleButton elementToggleButton : mToolbarElementsButtons ){
        if(elementToggleButton.isSelected())
          return elementToggleButton.getElementID();
      }
      return -1;
    }
    
    public void initMenu(){
  	  
		 pacmanMenuBar = null;
      	 ActionListener al = null;
      	 try{
      		 
      		 // A NullPointerException while building the menu is printed and swallowed, which
      		 // leaves pacmanMenuBar null.
      		 pacmanMenuBar = new PacmanMenuBar(mServerGUI.addMenue("de/fh/gui/server/pacman/PacmanMenu.prop"));
      		 
      	 }catch(NullPointerException npe){
      		 
      		 npe.printStackTrace();
      	 }
      	 al = new ActionListener() {
      		 public void actionPerformed(ActionEvent e) {
      			
      			 // The sizes chosen in the dialog are read right after it is constructed and are
      			 // passed to newBlankField.
      			 NewLevelDialog newLevel = new NewLevelDialog(mServerGUI);
                 	
                 mServerGUI.getServer().newBlankField(newLevel.getNumberOfX(),newLevel.getNumberOfY());      		  
      	   }
         };
           
         mServerGUI.addMenuItem("CreatNewLevel", al);
         
         al = new ActionListener() {
           public void actionPerformed(ActionEvent e) {

			
        	    JFileChooser fileChooser = new JFileChooser();
				// Opens in Daten/Level below the working directory.
				fileChooser.setCurrentDirectory( new File( "." , "/Daten/Level" ) );
				
				fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
				if ( fileChooser.showOpenDialog( mServerGUI ) == JFileChooser.APPROVE_OPTION )
				{
					// Loading goes through loadAndRememberMap, so a later reset reloads this same
					// file.
					loadAndRememberMap(fileChooser.getSelectedFile().getAbsolutePath());

				}
           }
         };
         
         mServerGUI.addMenuItem("LoadPacmanWorld", al);
         
         
         al = new ActionListener() {
        	 public void actionPerformed(ActionEvent e) {
        	    
        		JFileChooser fileChooser = new JFileChooser();
				 fileChooser.setCurrentDirectory( new File( "." , "/Daten/Level" ) );
				
				 fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
				 if ( fileChooser.showSaveDialog( mServerGUI ) == JFileChooser.APPROVE_OPTION )
    				{
    					File file = fileChooser.getSelectedFile();
    					
    					// ".txt" is added when it is missing, so choosing "maze" saves to
    					// "maze.txt". lastFile gets the same final path, which lets reset reload
    					// what was just saved.
    					if(file.getName().endsWith(".txt"))
    					{
    						mServerGUI.getServer().getField().saveField(file.getAbsolutePath());
    					}else{
    						mServerGUI.getServer().getField().saveField(file.getAbsolutePath() + ".txt");
    					}
    					lastFile = file.getName().endsWith(".txt") ? file.getAbsolutePath() : file.getAbsolutePath() + ".txt";
    				}
        	}
         };
           
         mServerGUI.addMenuItem("SavePacmanWorld", al);
         
         
         al = new ActionListener() {
           public void actionPerformed(ActionEvent e) {
 			System.out.println();
				
				ServerConfig config = ServerConfig.getInstance();
				
				// The configuration is read again after the dialog. Turning the fixed start
				// position off also removes any agents already on the field.
				new PacmanServerConfigDialog(mServerGUI,config);
				
				
				ElementToggleButton tbutton = getElementButtonByID(Element.AGENT); 
				if(config.isServerFixStartPos())
				{
					tbutton.setEnabled(true);
				}else{
				  	tbutton.setEnabled(false);
				  	mServerGUI.getServer().removeAgents();
				}
           }
         };
         
         mServerGUI.addMenuItem("SetConfiguration", al);
    }

	private void loadAndRememberMap(String pathToMap){
		// A non-empty path loads a new field, and an empty path refills the coins of the current
		// one.
		if(!pathToMap.isEmpty()){
			File file = new File(pathToMap);
			// A missing path or a directory returns with nothing changed, and lastFile keeps its
			// old value.
			if(!file.isFile())return;
			Field field = null;
			ServerConfig sc = ServerConfig.getInstance();
			// The configured level picks the second PacmanField argument. Level 2 gives 0, level 3
			// gives 5, and level 1 or any other value gives 1.
			switch(sc.getPacmanLevel()){
				case 1:default:
					field = new PacmanField(pathToMap,1);
					break;
				case 2:
					field = new PacmanField(pathToMap,0);
					break;
				case 3:
					field = new PacmanField(pathToMap,5);
					break;
			}

			mServerGUI.getServer().setField(field);	

			// The path is remembered only after setField has succeeded, so reset can reload it
			// later.
			lastFile = pathToMap;

		}else{
			// No map file remembered: refill the coins of the current field
			PacmanField pacmanField = (PacmanField) mServerGUI.getServer().getField();
			// fillCoins mutates the existing field, and the same object is then passed back to
			// setField.
			pacmanField.fillCoins();
			mServerGUI.getServer().setField(pacmanField);
		}
	}
    
    private void initToolbarServer(){
      toolBarServer = new JToolBar();
      toolBarServer.setFloatable(false);
      
  	  bstart = new JButton(Language.getWord("StartServer"));
  	  bstart.addActionListener(new ActionListener(){
  			@Override
  			public void actionPerformed(ActionEvent event){
  				
  				// A null result means no agent has been placed on the field.
  				Pacman pacman = (Pacman) mServerGUI.getServer().getField().getAgent();
  				ServerConfig sc = ServerConfig.getInstance();
  				// When the server fixes the start position, starting is refused until an agent is
  				// placed.
  				if(sc.isServerFixStartPos() && pacman == null)
  				{
  					JOptionPane.showMessageDialog( null, Language.getWord("ServerLegtStartPosFest") + "\n" + Language.getWord("PleaseSetAgent")  );
  				}else{
  					
  					// While the server runs, new/load/save, reset, the whole palette and field
  					// editing are all disabled.
  					pacmanMenuBar.getMyMenuBar().getJMenuItem("CreatNewLevel").setEnabled(false);
  					pacmanMenuBar.getMyMenuBar().getJMenuItem("LoadPacmanWorld").setEnabled(false);
  					pacmanMenuBar.getMyMenuBar().getJMenuItem("SavePacmanWorld").setEnabled(false);
  					bstart.setEnabled(false);
  					bstop.setEnabled(true);
  					breset.setEnabled(false);
  					
  					for( ElementToggleButton elementToggleButton : mToolbarElementsButtons ){
  				        elementToggleButton.setEnabled(false);
  				    }
  					
  					mFieldPanel.setAbleToAlterField(false);
  					// runServer is called last, after the UI has been locked.
  					mServerGUI.getServer().runServer();
  				}
  				

  			}
  		});
  	  toolBarServer.add(bstart);
  	  
  	  bstop = new JButton(Language.getWord("StopServer"));
  	  bstop.setEnabled(false);
  	  bstop.addActionListener(new ActionListener(){
  			@Override
  			public void actionPerformed(ActionEvent event)
  			{
  				// The server is stopped before any editing controls are unlocked again.
  				mServerGUI.getServer().stopServer();
  				
  				pacmanMenuBar.getMyMenuBar().getJMenuItem("CreatNewLevel").setEnabled(true);
  				pacmanMenuBar.getMyMenuBar().getJMenuItem("LoadPacmanWorld").setEnabled(true);
  				pacmanMenuBar.getMyMenuBar().getJMenuItem("SavePacmanWorld").setEnabled(true);
				bstart.setEnabled(true);
				bstop.setEnabled(false);
				breset.setEnabled(true);
				for( ElementToggleButton elementToggleButton : mToolbarElementsButtons ){
					// The agent button stays disabled after a stop, even when the configuration
					// fixes the start position.
					if(elementToggleButton.getElementID()!=Element.AGENT){
					 elementToggleButton.setEnabled(true);
					}
				}
				mFieldPanel.setAbleToAlterField(true);

  			}
  		});
  	  toolBarServer.add(bstop);
  	  
  	  
  	  
  	  breset = new JButton(Language.getWord("Reset"));
  	  breset.setEnabled(true);
  	breset.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent event)
			{
				// With an empty lastFile, reset refills the coins of the current field instead of
				// loading a file.
				loadAndRememberMap(lastFile);
				

			}
		});
  	toolBarServer.add(breset);
    }

    /**
     * All five buttons share one ButtonGroup, so choosing one deselects the rest. Wall starts
     * selected, so getObjektTyp does not return -1 right after setup.
     */
    private void initToolbarElements(){

      if(mFieldPanel == null)
    	  throw(new NullPointerException("No Pacmanfield has been initialized"));

      toolbarElement = new JToolBar();
      toolbarElement.setFloatable(false);

      mToolbarElementsButtons = new ArrayList<ElementToggleButton>();

      ElementToggleButton tb = null;

      ButtonGroup buttonGroup = new ButtonGroup();

      
      tb = new ElementToggleButton(Element.WALL,new ImageIcon(mFieldPanel.getMauerImage()));
      mToolbarElementsButtons.add(tb);
      tb.setToolTipText("Wall");
      toolbarElement.add(tb);
      buttonGroup.add(tb);
      tb.setSelected(true);
      
      tb = new ElementToggleButton(Element.GOLD,new ImageIcon(mFieldPanel.getGoldImage()));
      mToolbarElementsButtons.add(tb);
      tb.setToolTipText("Dot");
      toolbarElement.add(tb);
      buttonGroup.add(tb);
      
      tb = new ElementToggleButton(Element.CHERRY,new ImageIcon(mFieldPanel.getCherryImage()));
      mToolbarElementsButtons.add(tb);
      tb.setToolTipText("Cherry");
      toolbarElement.add(tb);
      buttonGroup.add(tb);

      tb = new ElementToggleButton(Element.FREE,Language.getWord("Delete"));
      mToolbarElementsButtons.add(tb);
      tb.setToolTipText(Language.getWord("Clean"));
      toolbarElement.add(tb);
      buttonGroup.add(tb);
      
      tb = new ElementToggleButton(Element.AGENT,Language.getWord("Agent"));
      mToolbarElementsButtons.add(tb);
      tb.setToolTipText(Language.getWord("Agent"));
      toolbarElement.add(tb);
      buttonGroup.add(tb);

    }

    /**
     * Rereads the start and stop labels and the palette tooltips from Language. This must run
     * after both toolbars exist, because it looks up buttons by ID.
     */
    public void aktualisieren(){
    	  bstart.setText(Language.getWord("StartServer"));
    	  bstop.setText(Language.getWord("StopServer"));
    	  getElementButtonByID(Element.WALL).setToolTipText(Language.getWord("Wall"));
    	  getElementButtonByID(Element.GOLD).setToolTipText(Language.getWord("Gold"));
    	  getElementButtonByID(Element.FREE).setToolTipText(Language.getWord("Clean"));
    	  getElementButtonByID(Element.AGENT).setToolTipText(Language.getWord("Agent"));
    	  getElementButtonByID(Element.CHERRY).setToolTipText(Language.getWord("Cherry"));
      }
}
