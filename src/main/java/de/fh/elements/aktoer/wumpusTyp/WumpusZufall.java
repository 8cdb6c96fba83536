/*
 * Random behaviour for a wumpus. Each executeAction call picks an action, then moves or turns the
 * wumpus. It also counts the calls since the last successful move, so that after LAZINESS_MAX idle
 * calls a forward step is forced.
 */
package de.fh.elements.aktoer.wumpusTyp;

import de.fh.connection.wumpus.AgentAction;
import de.fh.elements.aktoer.Wumpus;

import java.util.Random;

/**
 * Diese Klasse merkt sich die Schritte seit der letzten Bewegung.
 * Nach LAZINESS_MAX Schritten ohne Bewegung geht der Wumpus vorwaerts.
 */
public class WumpusZufall implements WumpusType
 {
	private final static int LAZINESS_MIN = 2;
	private final static int LAZINESS_MAX = 5;
	private int stepsSinceLastMove = 0;
	private Random random = new Random();
	private Wumpus wumpus;

	public WumpusZufall( Wumpus wumpus )
	 {
		this.wumpus = wumpus;
		wumpus.setDirection( random.nextInt( 4 ) ); // ORIENTATION_COUNT

	}

	public void executeAction() 	
	{		
		AgentAction aktion ;
		// Once the counter reaches 5, forward is forced; otherwise an action is drawn from the
		// values 0..11.
		if( stepsSinceLastMove >= LAZINESS_MAX )
			aktion = AgentAction.GO_FORWARD;
		else if( stepsSinceLastMove <= LAZINESS_MIN )
			aktion = AgentAction.toAction( random.nextInt( 12 ) );
		else
			aktion = AgentAction.toAction( random.nextInt( 12 ) );
		stepsSinceLastMove++;
		switch( aktion )
		 {
			case GO_FORWARD:

				// A blocked move leaves the counter high (5 becomes 6), so after this random turn
				// the next call forces forward again.
				if( !wumpus.move() )
				{
					if( random.nextInt( 2 ) == 0 )
						wumpus.turnLeft();
					else
						wumpus.turnRight();
				}
				else stepsSinceLastMove = 0;
				break;

			default:
				// value % 3 picks left for 0, right for 1 and nothing for 2.
				switch( aktion.value % 3 )
				{
					case 0:
						wumpus.turnLeft();
						break;
					case 1:
						wumpus.turnRight();
						break;
				}
		 }
	}
}
