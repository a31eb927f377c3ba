package data;

public class Codon {
	// Standard genetic code (NCBI table 1), each position ordered T, C, A, G; stops are '*'.
	private static final String BASES = "TCAG";
	private static final String AMINO = "FFLLSSSSYY**CC*WLLLLPPPPHHQQRRRRIIIMTTTTNNKKSSRRVVVVAAAADDEEGGGG";

	/**
	 * Translates an uppercase DNA triplet; a triplet with any other letter gives 'X'.
	 */
	public static char nuclToAmino(String codon) {
		int index = 0;
		for(int i = 0; i < 3; i++) {
			int base = BASES.indexOf(codon.charAt(i));
			if(base < 0) {
				return 'X';
			}
			index = index * 4 + base;
		}
		return AMINO.charAt(index);
	}
}
