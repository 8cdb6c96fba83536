package de.fh.gui.client;

import de.fh.agentI.IAction;
import de.fh.agentI.IAgentActions;
import de.fh.agentI.IAgentError;
import de.fh.agentI.IAgentState;
import de.fh.connection.Percept;
import de.fh.connection.StartInfo;
import de.fh.connection.wumpus.AgentAction;
import de.fh.connection.wumpus.AgentPercept;
import de.fh.connection.wumpus.AgentStartInfo;
import de.fh.elements.Element;

/**
 * Diese Klasse hält alle wichtigen Informationen über das Spielfeld, den Akteur u.a.  
 */
public class StateGui implements IAgentActions, IAgentError, IAgentState
{
	private int agentPosX = -1;// aktuelle Position des Agenten
	private int agentPosY = -1;
	private int direction = -1;
	private AgentAction lastAction = AgentAction.START_GAME;
	private AgentAction action;
	/**
	 * 22x22 is the grid size used when setGameSize rejects the given size.
	 */
	private int lifes = -1, shoots = -1, steps = -1, score = -1, posXMax = 22, posYMax = 22;
	private ObjektePercept[][] spielfeld;
	private AgentStartInfo agentStartInfo;
	private Player player; // unser Aktor zum Zeichen und so  
	private WumpusClientFrame frame;
	static boolean HELP = true;// die UserHilfe AN/AUS
	
	
	/** Dies ist Constructor Zuständig um alles zu vorbereieten
	 * @param frame WumpusClientFrame
	 */
	public StateGui(WumpusClientFrame frame)
	 {
		this.frame = frame;
		action = AgentAction.NO_ACTION;
		player = new Player(); 
	 }

	/**
	 * Der Agent ist gestorben und wird an die Startposition zurückgesetzt
	 */
	public void agentDead()
	{
		this.lifes--;
		
		spielfeld[agentPosX][agentPosY].setAktoer( null ); // dieser Gute Mann darb 

		direction = agentStartInfo.getDirection();
		agentPosX = agentStartInfo.getStartPos().x;
		agentPosY = agentStartInfo.getStartPos().y;
		player.setPos( agentPosX, agentPosY );
		player.setDirection( direction );
		// START_GAME has no case in updateState, so the next percept does not repeat the action
		// that led to the death.
		lastAction=AgentAction.START_GAME;//darfst nicht vergessen m(
		
		spielfeld[agentPosX][agentPosY].setAktoer( player ); // Wieder geboren
		
	}

	/**
	 * Wartet, bis eine Aktion gesetzt wurde, und liefert sie zurück
	 */
	public  synchronized IAction chooseAction()
	{
		try
		 {

			// The loop guards against wake-ups without a new action. setAktion sets the action and
			// calls notify.
			while( action == AgentAction.NO_ACTION )
			 {
				System.out.println( "warte" );
				wait(); // BLOCKIERT

			 }

			
			lastAction = action;
			// Resetting makes every action set by the GUI be returned only once. On interrupt, the
			// previous lastAction is returned again.
			action = AgentAction.NO_ACTION;
		 }
		catch( InterruptedException e )
		 {
			e.printStackTrace();
		 }

		return lastAction;
	}

	/**
	 * die Logik kriegen die StartInfo bevor das Spiel läuft
	 * @param startInfo StartInfo
	 */
	public void setStartInfo( StartInfo startInfo )
	{
		// die wichtigen IniZieleteile
		this.agentStartInfo = (AgentStartInfo) startInfo;
		lifes = agentStartInfo.getLifes();
		shoots = agentStartInfo.getShoots();
		steps = agentStartInfo.getSteps();

		score = 0;

		// Ohne Feldgröße (-1) nimmt setGameSize das Ersatzfeld von 22x22
		if( agentStartInfo.getDirection( ) != -1 )
		 {
			setGameSize( agentStartInfo.getFieldSize( ).x, agentStartInfo.getFieldSize( ).y );
			direction = agentStartInfo.getDirection( );
			agentPosX = agentStartInfo.getStartPos( ).x;
			agentPosY = agentStartInfo.getStartPos( ).y;
			player.setPos( agentPosX, agentPosY );
			player.setDirection( direction );
			spielfeld[agentPosX][agentPosY].setAktoer( player ); // und hier geht er reyn
		 }
	}
	
 	/**
 	 * @param maxX int
 	 * @param maxY int
	 */
	private void setGameSize( int maxX, int maxY )
	 {
		// A size is accepted if either side is at least 4. Example: 3x10 is used, while 3x3 keeps
		// the previous or default size.
		if( maxX >= 4 || maxY >= 4 )
		 {
			posXMax = maxX;
			posYMax = maxY;

		 }
		// Border cells are walls and inner cells are free. A 6x6 grid has a 4x4 free interior.
		spielfeld = new ObjektePercept[posXMax][posYMax];
		for( int i = 0; i < posXMax; i++ )
		 {
			spielfeld[i][0] = new ObjektePercept( Element.WALL ); // Wand
			spielfeld[i][posYMax - 1] = new ObjektePercept( Element.WALL );
		 }
		for( int i = 0; i < posYMax; i++ )
		 {
			spielfeld[0][i] = new ObjektePercept( Element.WALL );
			spielfeld[posXMax - 1][i] = new ObjektePercept( Element.WALL );
		 }
		for( int i = 1; i < spielfeld.length - 1; i++ )
			for( int j = 1; j < spielfeld[i].length - 1; j++ )
				spielfeld[i][j] = new ObjektePercept( Element.FREE ); // frei

	 }

	  
	/**
	 * Markiert das Feld in Blickrichtung als Wand
	 */
	public void invalidLocation()
	{

		// ==== Hier wird die Richtung bestimmt, die gerade zu eine Fehler geführt hat  ==== / hoppla 
		int posX = 0;
		int posY = 0;
		// Directions are 0 north, 1 east, 2 south, 3 west, with y growing southward.
		switch( direction )
		 {
			case 0: // Norden
				posY--;
				break;
			case 1: // Osten
				posX++;
				break;
			case 2: // Sueden
				posY++;
				break;
			case 3: // Westen
				posX--;
				break;
		 }
		// ==== Wir nehmen die Ausgangstellung vor 
		spielfeld[agentPosX + posX][agentPosY + posY].setTyp( Element.WALL );

		// SIT means the next updateState changes neither position nor direction, because the move
		// was refused.
		lastAction = AgentAction.SIT;
	}

	/**
	 * 
	 * @param percept 
	 */
	public void updateState( Percept percept, int actionEffect )
	{

	 	if( !( percept instanceof AgentPercept ) ){
			return;
		}
		
		
		AgentPercept agentPercept = (AgentPercept) percept;

		// Every percept costs one step and one point.
		steps--;
		score--;
		// Position and direction are tracked locally from lastAction, not read from the percept.
		switch( lastAction )
		 {
			case GRAB:
				if( spielfeld[agentPosX][agentPosY].isGlitter() )
					score += 1000;

				break;
			case TURN_LEFT:
				// Direction wraps within 0..3. Turning left from 0 gives 3.
				direction--;
				if( direction < 0 )
					direction = 3;
				player.setDirection( direction ); 
				break;
			case TURN_RIGHT:
				direction++;
				if( direction > 3 )
					direction = 0;
				player.setDirection( direction ); 
				break;
			case GO_FORWARD:
				// The old cell is cleared before the position changes, so the player appears on
				// only one cell.
				spielfeld[agentPosX][agentPosY].setAktoer( null ); 
				switch( direction )
				 {
					case 0: // Norden

						agentPosY--;
						break;
					case 1: // Osten

						agentPosX++;
						break;
					case 2: // Sueden

						agentPosY++;
						break;
					case 3: // Westen

						agentPosX--;
						break;
				 }

				player.setPos( agentPosX, agentPosY );
				spielfeld[agentPosX][agentPosY].setAktoer( player );
				break;
			case SHOOT:

				--shoots;
				// ==== Hier wird die Richtung bestimmt, in die geschossen wurde ====  
				int posX = 0;
				int posY = 0;
				switch( direction )
				 {
					case 0: // Norden
						posY--;
						break;
					case 1: // Osten
						posX++;
						break;
					case 2: // Sueden

						posY++;
						break;
					case 3: // Westen
						posX--;
						break;
				 }
				// ====  die Range zum Schoosen ist mon. 1 ==== 
				if( agentPercept.isScream( ) )
				 {
					// A scream adds 200 and frees only the adjacent cell in front.
					score += 200;

					spielfeld[agentPosX + posX][agentPosY + posY].setTyp( Element.FREE );
				 }

				break;
		 }
		// ====  Hier wird der Aktuelle Zustand Wampusfeld
		//gegessen + wurde gefüllt um die Nachbarn zu gestatten
		ObjektePercept objekte = spielfeld[agentPosX][agentPosY];
		// setBesucht also marks the current cell free and clears its bump.
		objekte.setBesucht( true, agentPercept.isGold( ) );

		// ==== Hier bearbeiten alle NachbarObjekte eigenschaft! 
		ObjektePercept[] nachbarn = getObjektePerceptNachbarn( agentPosX, agentPosY );
		for( int i = 0; i < 4; i++ )
		 {
			// Every neighbour takes the current percepts. With neither breeze nor stench, all
			// neighbours are also marked free.
			nachbarn[i].setPercepts( agentPercept.isBump( ), agentPercept.isStench( ), agentPercept.isBreeze( ) );
			// hier sind die Nachbarn frei oder eine wand , da kein Stench ode wind da sind
			if( !agentPercept.isBreeze( ) && !agentPercept.isStench( ) ) 
				nachbarn[i].setFree( agentPercept.isBump( ) );
		 }
		
		frame.setSpielstand( score, steps, lifes, shoots, agentPercept.getWumpusStenchRadar( ) , player.getPosX(), player.getPosY() );
	}

	/** wir wollen immer alle Nacharn von einem Ort kriegen
	 *  auch null bei den Rändern meldern
	 * @param posX pos X
	 * @param posY posY
	 * @return ein Array von Nachbarn
	 */
	private ObjektePercept[] getObjektePerceptNachbarn( int posX, int posY )
	 {
		// The index order north, east, south, west matches the direction codes. Entries outside
		// the grid stay null.
		ObjektePercept[] nachbarn = new ObjektePercept[4];
		if( posY - 1 >= 0 )
			nachbarn[0] = spielfeld[posX][posY - 1];
		if( posX + 1 < posXMax )
			nachbarn[1] = spielfeld[posX + 1][posY];
		if( posY + 1 < posYMax )
			nachbarn[2] = spielfeld[posX][posY + 1];
		if( posX - 1 >= 0 )
			nachbarn[3] = spielfeld[posX - 1][posY];
		return nachbarn;
	 }

	// ==== folgende Methoden dienen der gegenseitigen Berachtigung zw. MF und AgentHandler ==== 

	/** 
	 * @param wumpusClientAction die aktion in wumpsformat
	 */
	public synchronized void setAktion( AgentAction wumpusClientAction )
	 {

		action = wumpusClientAction;
		// Wakes the thread blocked in chooseAction.
		this.notify();
	 }

	/**
	 * @return das Spielfeld 
	 */
	public ObjektePercept[][] getSpielfeld()
	 {
		return spielfeld;
	 }

}
