/*
 * Keeps one process-wide instance of a FontManager subclass and a static name-to-Typeface cache.
 * init creates the subclass by reflection, gives it the context's assets and calls its loadFonts,
 * which registers fonts into the cache.
 */
package core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public abstract class FontManager {

	AssetManager assets;
	/**
	 * Shared by all instances and filled by registerFont; registering a name again overwrites the
	 * earlier typeface.
	 */
	static Map<String, Typeface> fontCache;
	static FontManager instance;

	static
	{
		fontCache = new HashMap<String, Typeface> ();
	}

	/**
	 * The manager class needs an accessible no-argument constructor. init must run before any
	 * registerFont call, which reads the instance's assets.
	 */
	public static void init(Context context,  Class<? extends FontManager> managerClass)
	{
		AssetManager assets = context.getAssets();
		try {
			instance = managerClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		instance.assets = assets;
		instance.loadFonts();
	}


	protected abstract void loadFonts();

	public void registerFont(String name,String path)
	{
		Typeface typeface = Typeface.createFromAsset(instance.assets, path);
		fontCache.put(name, typeface);
	}

	public void loadFont(String name)
	{
		// Uses the asset path as the cache key as well.
		registerFont(name, name);
	}

}
