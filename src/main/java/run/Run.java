/*
 * Builds a translated protein FASTA from the command-line files. Each transcript whose second '|'
 * field is a key in the quant table gets its count appended to the header. It is then translated
 * in three forward frames, plus three reverse-complement frames unless the mode is "three".
 */
package run;

import data.Codon;
import data.Fasta;
import data.QTable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Run {
	public static String fastaFilePath = null;
	public static String quantFilePath = null;
	public static String outFilePath = null;
	public static String mode = null;

	public static void main(String[] args) throws IOException {
		// Counts recognised flags, repeats included, and each flag consumes the next argument as
		// its value.
		int req = 0;
		for(int i = 0; i < args.length; i++) {
			if(args[i].equalsIgnoreCase("-f")) {
				fastaFilePath = args[++i];
				req++;
			} else if(args[i].equalsIgnoreCase("-q")) {
				quantFilePath = args[++i];
				req++;
			} else if(args[i].equalsIgnoreCase("-o")) {
				outFilePath = args[++i];
				req++;
			} else if(args[i].equalsIgnoreCase("-m")) {
				mode = args[++i];
				req++;
			}
		}
		
		if(req != 4) {
			System.out.println("-f [fasta file path] -q [STAR2 quant file path] -o [output file path] -m [translation mode, three OR six]");
			System.out.println("Example> -f transcript.fasta -q ReadsPerGene.out.tab -o three_db.fasta -m three");
			System.exit(1);
		}
		
		Fasta fasta = new Fasta(new File(fastaFilePath));
		QTable qTable = new QTable(new File(quantFilePath));
		BufferedWriter bw = new BufferedWriter(new FileWriter(outFilePath));
		
		for(int i = 0; i < fasta.headers.size(); i++) {
			String header = fasta.headers.get(i);
			// split takes a regex, so the pipe is escaped; "tx1|g7|x" yields g7 as the lookup key.
			String toks[] = header.split("\\|");
			String geneId = toks[1];
			String val = qTable.table.get(geneId);
			if(val == null) {
				continue;
			}
			String sequence = fasta.sequences.get(i);
			// The count is appended with no separator, so "tx1|g7|" with 12 becomes "tx1|g7|12",
			// and frame 0 is written as ">tx1|g7|12|0|".
			header = header + val;
			// forward frames 0-2
			for(int f = 0; f < 3; f++) {
				bw.append(">" + header + "|" + f + "|");
				bw.newLine();
				String protein = translation(sequence, f);
				bw.append(protein);
				bw.newLine();
			}
			// reverse-complement frames 3-5
			if(!mode.equalsIgnoreCase("three")) {
				for(int f = 0; f < 3; f++) {
					bw.append(">" + header + "|" + (f+3) + "|");
					bw.newLine();
					String protein = reverseComplementTranslation(sequence, f);
					bw.append(protein);
					bw.newLine();
				}
			}
		}
		
		bw.close();
	}
	
	public static String translation(String nucleotides, int frame) {
		StringBuilder peptides = new StringBuilder();
		// Stopping at length-2 keeps only whole codons; with length 10 and frame 1, the codons
		// start at 1, 4 and 7, and nothing is left over.
		for(int nt = frame; nt < nucleotides.length()-2; nt += 3) {
			char aa = Codon.nuclToAmino(nucleotides.substring(nt, nt+3));
			peptides.append(aa);
		}
		return peptides.toString();
	}
	
	public static String reverseComplementTranslation(String nucleotides, int frame) {
		StringBuilder peptides = new StringBuilder();
		StringBuilder reverseComplementNTs = new StringBuilder(nucleotides);
		// Only uppercase A, T, C and G are swapped; other characters pass through unchanged. The
		// string is then reversed, so "ATGC" becomes "TACG" and then "GCAT".
		for(int i = 0; i < nucleotides.length(); i++) {
			switch(reverseComplementNTs.charAt(i)) {
				case 'A':
					reverseComplementNTs.setCharAt(i, 'T');
					break;
				case 'T':
					reverseComplementNTs.setCharAt(i, 'A');
					break;
				case 'C':
					reverseComplementNTs.setCharAt(i, 'G');
					break;
				case 'G':
					reverseComplementNTs.setCharAt(i, 'C');
					break;
				default:
					break;
			}
		}
		nucleotides = reverseComplementNTs.reverse().toString();
		// The frame offset counts from the start of the reverse complement.
		for(int nt = frame; nt < nucleotides.length()-2; nt += 3) {
			char aa = Codon.nuclToAmino(nucleotides.substring(nt, nt+3));
			peptides.append(aa);
		}
		return peptides.toString();
	}
}
