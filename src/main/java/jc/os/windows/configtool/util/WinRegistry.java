package jc.os.windows.configtool.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.prefs.Preferences;

import jc.os.windows.configtool.logic.RegKey;

/**
 * Reads and writes registry string values through the private registry methods of the JDK's
 * Windows Preferences class, found by reflection on the class of Preferences.userRoot(). On
 * Windows the JVM needs --add-opens java.prefs/java.util.prefs=ALL-UNNAMED for that.
 */
public class WinRegistry
{
	private static final int KEY_READ = 0x20019;
	private static final int KEY_ALL_ACCESS = 0xf003f;
	private static final long ERROR_SUCCESS = 0;
	private static final long ERROR_FILE_NOT_FOUND = 2;

	private static Method mRegOpenKey;
	private static Method mRegCreateKeyEx;
	private static Method mRegQueryValueEx;
	private static Method mRegSetValueEx;
	private static Method mRegCloseKey;

	/**
	 * False where the registry methods cannot be found or made accessible.
	 */
	public static final boolean VALID = init();


	private static boolean init()
	{
		try
		{
			final Class<?> prefsClass = Preferences.userRoot().getClass();
			mRegOpenKey = find(prefsClass,"WindowsRegOpenKey",long.class,byte[].class,int.class);
			mRegCreateKeyEx = find(prefsClass,"WindowsRegCreateKeyEx",long.class,byte[].class);
			mRegQueryValueEx = find(prefsClass,"WindowsRegQueryValueEx",long.class,byte[].class);
			mRegSetValueEx = find(prefsClass,"WindowsRegSetValueEx",long.class,byte[].class,byte[].class);
			mRegCloseKey = find(prefsClass,"WindowsRegCloseKey",long.class);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}


	private static Method find(final Class<?> pClass, final String pName, final Class<?>... pParameterTypes) throws NoSuchMethodException
	{
		final Method method = pClass.getDeclaredMethod(pName,pParameterTypes);
		method.setAccessible(true);
		return method;
	}


	/**
	 * @return the string value, or null where the key or the value does not exist
	 */
	public static String readString(final RegKey pKey) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		checkValid();
		final Preferences root = pKey.mHKEY.mPreferences;
		final long[] handle = (long[]) mRegOpenKey.invoke(root,(long) pKey.mHKEY.mCode,toCstr(pKey.mPath),KEY_READ);
		if(handle[1]==ERROR_FILE_NOT_FOUND)
		{
			return null;
		}
		check(handle[1],pKey.mPath);

		final byte[] value = (byte[]) mRegQueryValueEx.invoke(root,handle[0],toCstr(pKey.mVarName));
		mRegCloseKey.invoke(root,handle[0]);
		// The value comes back NUL-terminated.
		return value==null ? null : new String(value,0,value.length-1);
	}


	public static void writeStringValue(final RegKey pKey, final String pValue) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		writeStringValue(pKey.mHKEY.mPreferences,pKey.mHKEY.mCode,pKey.mPath,pKey.mVarName,pValue,0);
	}


	/**
	 * Creates the key where it does not exist yet, then sets the value in the given view (0 =
	 * default, 512 = 32-bit view, 256 = 64-bit view).
	 */
	public static void writeStringValue(final Preferences pRoot, final int pHkey, final String pKey, final String pValueName, final String pValue, final int pView) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		checkValid();
		// Creating opens the key where it exists already.
		final long[] created = (long[]) mRegCreateKeyEx.invoke(pRoot,(long) pHkey,toCstr(pKey));
		check(created[1],pKey);
		mRegCloseKey.invoke(pRoot,created[0]);

		final long[] handle = (long[]) mRegOpenKey.invoke(pRoot,(long) pHkey,toCstr(pKey),KEY_ALL_ACCESS | pView);
		check(handle[1],pKey);
		final int code = (Integer) mRegSetValueEx.invoke(pRoot,handle[0],toCstr(pValueName),toCstr(pValue));
		mRegCloseKey.invoke(pRoot,handle[0]);
		check(code,pKey);
	}


	private static void checkValid()
	{
		if(VALID==false)
		{
			throw new IllegalArgumentException("The Windows registry is not available!");
		}
	}


	private static void check(final long pCode, final String pKey)
	{
		if(pCode!=ERROR_SUCCESS)
		{
			throw new IllegalArgumentException("Registry error code "+pCode+" for key ["+pKey+"]!");
		}
	}


	private static byte[] toCstr(final String pString)
	{
		return (pString+"\0").getBytes();
	}
}
