package jc.os.windows.configtool.logic;

import java.util.prefs.Preferences;

/**
 * Maps the two supported registry roots to a Preferences root and a numeric code; resolve picks
 * the root whose constant name prefixes a full key string.
 */
public enum HKEY
{
	HKEY_CURRENT_USER   (Preferences.userRoot(),   0x80000001),
	HKEY_LOCAL_MACHINE  (Preferences.systemRoot(), 0x80000002);

	public final Preferences mPreferences;
	public final int mCode;

	private HKEY(Preferences pPreferences, int pCode)
	{
		mPreferences = pPreferences;
		mCode = pCode;
	}

	public static HKEY resolve(final String pFullKey)
	{
		for(HKEY hkey   :   HKEY.values())
		{
			// Example: "HKEY_CURRENT_USER\\SOFTWARE\\X" returns HKEY_CURRENT_USER, while a key
			// starting with any other root name falls through to the exception.
			if(pFullKey.startsWith(hkey.name()))
			{
				return hkey;
			}			
		}
		
		throw new IllegalArgumentException("Unknown Registry Base Key ["+pFullKey+"]!");
	}
}
