/*
 * Checks how RegKey turns a full key into its base key, its path and its value name, and that it
 * rejects an unknown base key.
 */
package jc.os.windows.configtool.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class RegKeyTest
{
	@Test
	void splitsAFullKeyIntoBasePathAndValueName()
	{
		final RegKey key = new RegKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\A\\b");
		assertEquals(HKEY.HKEY_LOCAL_MACHINE,key.mHKEY);
		// The path is everything between the base key and the last backslash.
		assertEquals("SOFTWARE\\A",key.mPath);
		assertEquals("b",key.mVarName);
	}


	@Test
	void unknownBaseKeyThrows()
	{
		assertThrows(IllegalArgumentException.class,() -> new RegKey("HKEY_CLASSES_ROOT\\SOFTWARE\\b"));
	}
}
