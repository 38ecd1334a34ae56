package jc.os.windows.configtool.logic;

/**
 * Full key split three ways. "HKEY_CURRENT_USER\SOFTWARE\A\b" gives base HKEY_CURRENT_USER, path
 * "SOFTWARE\A" and name "b".
 */
public class RegKey
{
	public final HKEY mHKEY;
	public final String mPath;
	public final String mVarName; 	// Terminal Path Element.


	public static String getHkeyString(final String pFullKey)
	{
		if (pFullKey == null) return null;
		return pFullKey.substring(0,pFullKey.indexOf("\\"));
	}


	public static String getHkeyPath(final String pFullKey)
	{
		if (pFullKey == null) return null;
		// Needs at least two backslashes. "HKEY_CURRENT_USER\x" calls substring(18,17) and throws.
		return pFullKey.substring(pFullKey.indexOf("\\") + 1,pFullKey.lastIndexOf("\\"));
	}


	public static String getHkeyVarname(final String pFullKey)
	{
		if (pFullKey == null) return null;
		return pFullKey.substring(pFullKey.lastIndexOf("\\") + 1);
	}


	/**
	 * get int from HKEY
	 *
	 * @param pFullKey full key string starting with a base key like HKEY_LOCAL_MACHINE
	 *
	 * @return the numeric code of the base key
	 */
	public static int getHkeyCode(String pFullKey)
	{
		if(pFullKey.startsWith("HKEY_LOCAL_MACHINE"))
		{
			return HKEY.HKEY_LOCAL_MACHINE.mCode;
		}

		if(pFullKey.startsWith("HKEY_CURRENT_USER"))
		{
			return HKEY.HKEY_CURRENT_USER.mCode;
		}

		throw new IllegalArgumentException("Unknown Registry Base Key ["+pFullKey+"]!");
	}


	public RegKey(String pFullkeyString)
	{
		// Resolved first, so an unknown base throws before the path is parsed.
		mHKEY = HKEY.resolve(pFullkeyString);
		mPath = getHkeyPath(pFullkeyString);
		mVarName = getHkeyVarname(pFullkeyString);
	}

	
	@Override
	public String toString()
	{
		// For example "HKEY_CURRENT_USER @ SOFTWARE\A @ b".
		return this.mHKEY+" @ "+this.mPath+" @ "+this.mVarName;
	}
}
