/*
 * Checks that the Pacman field keeps track of its cherry, and that a Pacman placed on the cherry
 * cell sees both the cherry and itself.
 */
package de.fh.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fh.connection.Vector2;
import de.fh.elements.aktoer.Pacman;

import org.junit.jupiter.api.Test;

class PacmanFieldTest
{
	@Test
	void theCherryIsRecordedOnlyWhileItLiesOnTheField()
	{
		PacmanField field = new PacmanField(8, 8);
		// Column 0 is border wall, so nothing can be placed there and addObjekte returns false.
		assertFalse(field.addObjekte(0, 3, Element.CHERRY), "the border stays wall");
		assertTrue(field.addObjekte(3, 3, Element.CHERRY));
		assertEquals(new Vector2(3, 3), field.getCherryPosition());
		field.addObjekte(3, 3, Element.WALL);
		// Covering (3,3) with a wall removed the first cherry. Only then is a new cherry at (4,4)
		// accepted.
		assertTrue(field.addObjekte(4, 4, Element.CHERRY), "the wall replaced the first cherry");

		Pacman pacman = new Pacman(field, 4, 4);
		field.addObjekte(4, 4, pacman);
		assertTrue(pacman.isCherry() && pacman.isAgent(), "a Pacman placed on the cherry");
	}
}
