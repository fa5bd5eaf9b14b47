package velsalix;

/**
 * Hauptsignal mit rotem, gruenem und orangem Licht und ggf. Vorsignal. Stellung 0 Halt, 1 Fahrt,
 * 2 Langsamfahrt. Das Vorsignal leuchtet, solange das Signal Halt zeigt.
 */
public class Signal {
	Lampe rot, gruen, orange, vor;
	int stellung;
	/* Am Signal eingestellte Fahrstrasse, sonst null */
	Fahrstrasse fahrstrasse;
	
	public Signal(Lampe rot, Lampe gruen, Lampe orange, Lampe vor)
	{
		this.rot = rot; this.gruen = gruen; this.orange = orange; this.vor = vor;
		stellen(0);
	}
	
	public void stellen(int s)
	{
		stellung = s;
		if (s == 0) rot.einschalten();
		else rot.ausschalten();
		if (s != 0) gruen.einschalten();
		else gruen.ausschalten();
		if (s == 2) orange.einschalten();
		else orange.ausschalten();
		if (vor == null) return;
		if (s == 0) vor.einschalten();
		else vor.ausschalten();
	}
	
	/**
	 * Faellt auf Halt, sobald der Zug das erste Element der Fahrstrasse belegt.
	 */
	public void ueberwachen()
	{
		if (fahrstrasse == null || stellung == 0 || !fahrstrasse.elemente[0].belegt) return;
		stellen(0);
		if (fahrstrasse.ausfahrt) fahrstrasse.block.blocken();
		else fahrstrasse.block.zugEingefahren();
	}
}
