/*
 * Runs Run.main end to end on a FASTA file and a quantification table written to a temporary
 * directory, and checks the headers and translated frames in the output file. The other tests call
 * Fasta, QTable, Run's translation methods and Codon directly.
 */
package run;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import data.Codon;
import data.Fasta;
import data.QTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunTest {
	@TempDir
	Path dir;

	/**
	 * t1 ATGGCCTAA read in frames 0, 1 and 2 gives ATG GCC TAA = MA*, TGG CCT = WP and GGC CTA =
	 * GL, with g1's first count 7 and the frame added to the header.
	 */
	private static final List<String> FORWARD = List.of(">t1|g1|7|0|", "MA*", ">t1|g1|7|1|", "WP", ">t1|g1|7|2|", "GL");

	File write(String name, String text) throws Exception {
		return Files.writeString(dir.resolve(name), text).toFile();
	}

	List<String> run(String mode) throws Exception {
		File fasta = write("t.fa", ">t1|g1|\nATGGCC\nTAA\n>t2|g2|\nATG\nAAA\n");
		// g2 has only zeros, so t2 is missing from the expected output.
		File quant = write("q.tab", "N_unmapped\t5\t5\t5\ng1\t7\t3\t4\ng2\t0\t0\t0\n");
		Path out = dir.resolve("o.fa");
		Run.main(new String[] {"-f", fasta.getPath(), "-q", quant.getPath(), "-o", out.toString(), "-m", mode});
		return Files.readAllLines(out);
	}

	@Test
	void threeFramesOfExpressedGenes() throws Exception {
		assertEquals(FORWARD, run("three"));
	}

	@Test
	void sixFramesAddReverseComplement() throws Exception {
		List<String> lines = run("six");
		assertEquals(FORWARD, lines.subList(0, 6));
		// The reverse complement TTAGGCCAT gives TTA GGC CAT = LGH, TAG GCC = *A and AGG CCA = RP.
		assertEquals(List.of(">t1|g1|7|3|", "LGH", ">t1|g1|7|4|", "*A", ">t1|g1|7|5|", "RP"), lines.subList(6, 12));
		assertEquals(12, lines.size());
	}

	@Test
	void inputRules() throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Fasta fasta = new Fasta(write("m.fa", ">a|g|\n>b|g|\nAC\nGT\n"));
			// A header with no sequence lines gets an empty sequence, and the split lines AC and
			// GT are joined.
			assertEquals(List.of("", "ACGT"), fasta.sequences);
			QTable qTable = new QTable(write("q.tab", "N_noFeature\t9\t9\t9\ng1\t0\t1\t0\ng2\t3\t0\t3\n"));
			assertEquals(List.of("g2"), List.copyOf(qTable.table.keySet()));
		} finally {
			System.setOut(stdout);
		}
		assertFalse(printed.toString().contains("Error: mismatch was detected between header and sequence"));
	}

	@Test
	void translationRules() {
		// The trailing lone A is not a full codon, so it is dropped.
		assertEquals("MA", Run.translation("ATGGCCA", 0));
		// The reverse complement NNNATG gives X for NNN and M for ATG.
		assertEquals("XM", Run.reverseComplementTranslation("CATNNN", 0));
		assertEquals("**M", "" + Codon.nuclToAmino("TAG") + Codon.nuclToAmino("TGA") + Codon.nuclToAmino("ATG"));
		// Lowercase letters are not found in TCAG, so they also give X.
		assertEquals("XX", "" + Codon.nuclToAmino("ANG") + Codon.nuclToAmino("atg"));
	}
}
