package velsalix;

/**
 * Fahrstrasse: Signal, Signalbild, die Abschnitte hinter dem Signal, die Weichenhebel mit ihrer
 * Sollstellung und der Streckenblock. Ein- oder Ausfahrt.
 */
public class Fahrstrasse {
	/* fs[2i]: Hebel i oben, fs[2i+1]: Hebel i unten */
	static Fahrstrasse [] fs = new Fahrstrasse[12];
	/* Die vier Signale, von Ueberwachung geprueft */
	static Signal [] sh;
	
	Signal signal;
	int bild;
	boolean ausfahrt;
	SpurElement [] elemente;
	Weichenhebel [] hebel;
	boolean [] minus;
	Block block;
	
	public Fahrstrasse(Signal s, int b, boolean aus, SpurElement [] el, Weichenhebel [] wh, boolean [] m)
	{
		signal = s; bild = b; ausfahrt = aus;
		elemente = el; hebel = wh; minus = m;
	}
	
	public boolean einstellen()
	{
		if (signal.fahrstrasse != null) return false;
		for (int i = 0; i < hebel.length; i++)
			if (hebel[i].position != minus[i]) return false;
		for (SpurElement e : elemente)
			if (e.belegt) return false;
		if (ausfahrt && !block.pruefeBlock()) return false;
		
		for (Weichenhebel h : hebel) h.weicheVerschliessen();
		signal.fahrstrasse = this;
		signal.stellen(bild);
		if (ausfahrt) block.asigFahrt();
		return true;
	}
	
	public void aufloesen()
	{
		signal.stellen(0);
		for (Weichenhebel h : hebel) h.weichenverschlussAufheben();
		signal.fahrstrasse = null;
		if (ausfahrt) block.asigGrundstellung();
		else block.rueckmeldenMoeglich();
	}
	
	/**
	 * true, wenn keine der in tab markierten Gleislampen leuchtet.
	 */
	static boolean pruefeWeichenIsolierungen(boolean [] tab)
	{
		for (int i = 0; i < tab.length; i++)
			if (tab[i] && Hauptfenster.anz.l[i].ein) return false;
		return true;
	}
}
