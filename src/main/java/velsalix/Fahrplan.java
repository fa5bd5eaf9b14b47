/*
 * Reads a timetable file and schedules each future entry as a task on a daemon timer; at its time
 * the task calls sendeZug on the left or right Bahnhof. Reloading or calling abbrechen cancels
 * every task still pending.
 */
package velsalix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class Fahrplan {
	class ZugSender extends TimerTask {
		int laenge;
		boolean links;
		
		public ZugSender(boolean l, int ln)
		{
			links = l; laenge = ln;
		}
		
		@Override
		public void run() {
			// 'K' entries go to the left Bahnhof (bf[0]), 'A' entries to the right.
			if (links)
				Hauptfenster.anz.bf[0].sendeZug(laenge);
			else
				Hauptfenster.anz.bf[1].sendeZug(laenge);
		}
	}
	
	Timer timer;
	
	public Fahrplan()
	{
		timer = new Timer("Fahrplan", true);
	}
	
	public void laden(File f) throws IOException
	{
		if (timer != null)
		{
			// A cancelled Timer accepts no new tasks, so every load builds a fresh one.
			timer.cancel();
			timer.purge();
		}
		timer = new Timer("Fahrplan", true);
		
		BufferedReader br = new BufferedReader(new FileReader(f));
		/* Laufstring */
		String line;
		/* Stunde */
		int h;
		/* Minute */
		int m;
		/* Anfahrt/Ankunft */
		boolean von_links;
		/* Zuglaenge */
		int laenge;
		/* Aktuelle Uhrzeit */
		GregorianCalendar gc = new GregorianCalendar();
		int ch = gc.get(GregorianCalendar.HOUR_OF_DAY);
		int cm = gc.get(GregorianCalendar.MINUTE);
		int cs = gc.get(GregorianCalendar.SECOND);
		long delay;
		
		try
		{
			while ((line = br.readLine()) != null)
			{
				/* Stunden und Minuten auslesen */
				if (line.isEmpty() || line.length() < 10) continue;
				// A line needs at least 10 characters: HHMM at 0–3, 'K' or 'A' at index 5 and the
				// length at 7–9. Any other letter skips the line; non-numeric fields throw
				// NumberFormatException, which propagates after the reader is closed.
				h = Integer.valueOf(line.substring(0,2));
				m = Integer.valueOf(line.substring(2, 4));
				/* Anfahrt oder Ankunft ablesen */
				if (line.charAt(5) == 'K') von_links = true;
				else if (line.charAt(5) == 'A') von_links = false;
				else continue;
				laenge = Integer.valueOf(line.substring(7, 10));
				// Milliseconds from now to the entry today: at 14:30:15 an entry 1545 gives
				// 3600000 + 900000 - 15000 = 4485000. Entries at or before now are dropped, not
				// moved to the next day.
				delay = 3600*1000*(h - ch) + 60*1000*(m - cm) - 1000*cs;
				/* Zeiten in der Vergangenheit nicht verarbeiten */
				if (delay <= 0) continue;
				
				timer.schedule(new ZugSender(von_links, laenge), delay);
			}
		}
		finally
		{
			br.close();
		}
	}
	
	public void abbrechen()
	{
		// Leaves timer null; laden checks for that and builds a new one.
		if (timer == null) return;
		timer.cancel(); timer.purge();
		timer = null;
	}
}
