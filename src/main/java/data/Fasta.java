/*
 * Reads a FASTA file into two parallel lists: headers.get(i) is a header line without its leading
 * '>', and sequences.get(i) is every following line joined up to the next header.
 */
package data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class Fasta {
	public ArrayList<String> headers;
	public ArrayList<String> sequences;

	public Fasta(File file) throws IOException {
		headers = new ArrayList<String>();
		sequences = new ArrayList<String>();
		BufferedReader br = new BufferedReader(new FileReader(file));
		String line = null;
		StringBuilder sb = new StringBuilder();
		
		while((line = br.readLine()) != null) {
			if(line.startsWith(">")) {
				// After the first header, every new header closes the previous record, even an
				// empty one, so the indexes stay paired. Before it, only stray sequence lines are
				// saved.
				if(sb.length() != 0 || !headers.isEmpty()) {
					sequences.add(sb.toString());
					sb.setLength(0);
				}
				headers.add(line.substring(1));
			} else {
				sb.append(line);
			}
		}
		
		if(sb.length() != 0 || !headers.isEmpty()) {
			sequences.add(sb.toString());
			sb.setLength(0);
		}
		
		br.close();
		
		// Sizes differ when sequence lines come before the first header.
		if(headers.size() != sequences.size()) {
			System.out.println("Error: mismatch was detected between header and sequence");
		}
	}

}
