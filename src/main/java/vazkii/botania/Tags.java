/*
 * Holds fixed mod identity strings; the private constructor blocks instantiation.
 */
package vazkii.botania;

public class Tags {

	private Tags() {}
	
	public static final String MOD_ID = "botania";
	public static final String MOD_NAME = "Botania CEu";
	public static final String VERSION = "r1.10-373a";
	
}
