package data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

public class QTable {
	public Hashtable<String, String> table;
	
	public QTable(File file) throws IOException {
		table = new Hashtable<String, String>();
		BufferedReader br = new BufferedReader(new FileReader(file));
		String line = null;
		while((line = br.readLine()) != null) {
			// skip summary rows
			if(line.startsWith("N_")) {
				continue;
			}
			// Tab-separated; only the first two columns are used.
			String[] toks = line.split("\t");
			// Zero-count rows and lines without a count are dropped, so a missing key means not expressed.
			if(toks.length < 2 || toks[1].equalsIgnoreCase("0")) {
				continue;
			}
			table.put(toks[0], toks[1]);
		}
		System.out.println(table.size() + " transcripts were expressed.");
		br.close();
	}

}
