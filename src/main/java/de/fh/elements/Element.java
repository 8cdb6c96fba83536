/*
 * Cell contents stored as int codes, where a combined state is the sum of its parts: an agent on
 * gold is 5 plus 4, which is 9. The predicates check every code that contains a part, and the add
 * and remove methods shift the code by that part's value.
 */
package de.fh.elements;

public class Element
{
	public static final int	OUT_OF_RANGE	= -1;
	public static final int	FREE			= 0;
	public static final int	WALL			= 1;
	public static final int	PIT				= 2;
	public static final int	WUMPUS			= 3;
	public static final int	GOLD			= 4;
	public static final int	AGENT			= 5;
	public static final int CHERRY			= 20;					//cherry
	public static final int AGENT_CHERRY	= AGENT+CHERRY;
	public static final int WUMPUS_GOLD     = WUMPUS+GOLD;
	public static final int AGENT_GOLD 	=   AGENT+GOLD;			
	
	
	private int				type;
	
	public Element(int type)
	{
		this.type = type;
	}
	
	public boolean isGlitter() {
		return (type == GOLD || type == WUMPUS_GOLD || type == AGENT_GOLD);
	}
	
	public boolean isWumpus(){
		return (type == WUMPUS || type == WUMPUS_GOLD);
	}
	
	public boolean isAgent(){
		return (type == AGENT || type == AGENT_GOLD || type == AGENT_CHERRY);
	}
	
	public boolean isCherry(){
		return type == CHERRY || type == AGENT_CHERRY;
	}
	
	public int getType()
	{
		return type;
	}
	
	public void setTyp(int type)
	{
		this.type = type;
	}
	
	/**
	 * Subtracts the cherry part only when it is present, so 25 becomes 5 and 20 becomes 0; returns
	 * the new code.
	 */
	public int removeCherry(){
		if(type == CHERRY || type == AGENT_CHERRY){
			type = type - CHERRY;
		}
		return type;
	}
	public void addCherry(){
		if(type != CHERRY && type != AGENT_CHERRY){
			type = type + CHERRY;
		}
	}
	/**
	 * Removes the gold part from the three gold codes, e.g. 7 becomes 3 and 9 becomes 5, and
	 * returns the result.
	 */
	public int removeGold(){
		if(type == GOLD || type == AGENT_GOLD || type == WUMPUS_GOLD){
			type = type - GOLD;
		}
		return type;
	}
	public void addGold(){
		if(type != GOLD && type != AGENT_GOLD && type != WUMPUS_GOLD){
			type = type + GOLD;
		}
	}
	
}
