package velsalix;

/**
 * Gleisabschnitt mit Laenge in Positionen, Nachbarn links und rechts, Belegtmeldung und den
 * Signalen an seinen Enden (gueltig fuer die Richtung, die den Abschnitt dort verlaesst).
 */
public class SpurElement {
	/* Signalabstand, wenn kein Signal mehr folgt: ueber dem Bremsweg des Zuges */
	static final int KEIN_SIGNAL = 1000;
	
	int laenge;
	SpurElement links, rechts;
	Lampe lampe;
	Signal signal_links, signal_rechts;
	boolean belegt;
	
	public SpurElement()
	{
	}
	
	public SpurElement(int l, Lampe lp)
	{
		laenge = l;
		lampe = lp;
	}
	
	public void belegen()
	{
		belegt = true;
		if (lampe != null) lampe.einschalten();
		wecken();
	}
	
	public void freigeben()
	{
		belegt = false;
		if (lampe != null) lampe.ausschalten();
		wecken();
	}
	
	static void wecken()
	{
		synchronized (Ueberwachung.thread) { Ueberwachung.thread.notify(); }
	}
	
	public int signalStellung(boolean richtung)
	{
		Signal s = richtung ? signal_rechts : signal_links;
		if (s != null) return s.stellung;
		SpurElement n = richtung ? rechts : links;
		/* Ende der Strecke */
		if (n == null) return 1;
		return n.signalStellung(richtung);
	}
	
	public int signalDistanz(boolean richtung, int pos)
	{
		int d = richtung ? laenge - pos : pos;
		if ((richtung ? signal_rechts : signal_links) != null) return d;
		SpurElement n = richtung ? rechts : links;
		if (n == null) return KEIN_SIGNAL;
		return d + n.signalDistanz(richtung, richtung ? 0 : n.laenge);
	}
	
	static void verbinden(SpurElement l, SpurElement r)
	{
		l.rechts = r;
		r.links = l;
	}
}
