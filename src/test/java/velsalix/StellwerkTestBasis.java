package velsalix;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import org.junit.Before;

/**
 * Baut das Hauptfenster wie Stellwerk.main; Mausklicks gehen an die Listener der Komponente.
 */
public abstract class StellwerkTestBasis {
	Hauptfenster hf;
	Anzeige anz;
	FSKasten fsk;

	@Before
	public void aufbauen()
	{
		Stellwerk.fpl = new Fahrplan();
		hf = new Hauptfenster();
		anz = Hauptfenster.anz;
		fsk = hf.fsk;
	}

	static void klick(Component c, int x, int y, int taste)
	{
		MouseEvent e = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, taste);
		for (java.awt.event.MouseListener ml : c.getMouseListeners()) ml.mouseClicked(e);
	}

	static void klick(Component c, int x, int y)
	{
		klick(c, x, y, MouseEvent.BUTTON1);
	}

	/* Wartet, bis ein anderer Thread (Ueberwachung, Zug, Bahnhof) die Bedingung erfuellt */
	static void warte(long ms, BooleanSupplier bedingung) throws InterruptedException
	{
		long ende = System.currentTimeMillis() + ms;
		while (!bedingung.getAsBoolean() && System.currentTimeMillis() < ende) Thread.sleep(50);
		assertTrue(bedingung.getAsBoolean());
	}
}
