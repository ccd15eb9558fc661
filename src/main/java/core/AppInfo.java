/*
 * Builds lightweight descriptions of packages from PackageManager data in one of three ways: all
 * installed applications, only the apps that own launcher activities, or a single package by name.
 * Each factory fills the same fields and keeps the PackageManager and ApplicationInfo, so getIcon
 * can load the icon later. killBackgroundApps takes the non-system installed list and asks
 * ActivityManager to kill each package's background processes, skipping the packages in an
 * exception list.
 */
package core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class AppInfo
{
	public String label = "";
	public String packageName = "";
	public String summary = "";
	public int priority = 0;


	/**
	 * Set only by the static factories; on an instance built directly these stay null and getIcon
	 * cannot load an icon.
	 */
	public PackageManager packageManager;
	public ApplicationInfo appInfo;

	public Drawable getIcon()
	{
		return appInfo.loadIcon(packageManager);
	}

	@Override
	public String toString()
	{
		// Fields are tab-separated: label "Maps" with package "a.b" gives "Maps\ta.b\t\t0".
		return label + "\t" + packageName + "\t" + summary + "\t" + priority;
	}

	public static ListWrapper<AppInfo> getInstalledApps(Context context, boolean getSysPackages) {
		ListWrapper<AppInfo> res = new ListWrapper<AppInfo>();
		PackageManager packageManager = context.getPackageManager();
		List<ApplicationInfo> packs = packageManager.getInstalledApplications(0);
		for(int i=0;i<packs.size();i++) {
			ApplicationInfo p = packs.get(i);
			boolean isSystemApp = (p.flags & ApplicationInfo.FLAG_SYSTEM) == 1;

			// System apps are dropped unless getSysPackages is true.
			if ((!getSysPackages) && isSystemApp)
			{
				continue ;
			}
			AppInfo newInfo = new AppInfo();
			newInfo.label = p.loadLabel(packageManager).toString();
			newInfo.packageName = p.packageName;
			newInfo.summary = "";
			newInfo.priority = 0;
			newInfo.appInfo = p;
			newInfo.packageManager = packageManager;
			res.add(newInfo);
		}
		return res;
	}

	/**
	 * Returns null when no package with that name is installed.
	 */
	public static AppInfo getApp(Context context, String packageName) {
		try
		{
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo p = packageManager.getApplicationInfo(packageName, 0);

			AppInfo newInfo = new AppInfo();
			newInfo.label = p.loadLabel(packageManager).toString();
			newInfo.packageName = p.packageName;
			newInfo.summary = "";
			newInfo.priority = 0;
			newInfo.appInfo = p;
			newInfo.packageManager = packageManager;
			return newInfo;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}

	public static ListWrapper<AppInfo> getLaunchableApps(Context context, boolean getSysPackages) {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		ListWrapper<AppInfo> res = new ListWrapper<AppInfo>();
		PackageManager packageManager = context.getPackageManager();

		// An app with several launcher activities yields one entry per activity, so the result can
		// hold the same package more than once.
		List<ResolveInfo> apps= packageManager.queryIntentActivities(intent,
				0);
		if(apps!=null)
		{
			for(int i=0;i<apps.size();i++)
			{
				ResolveInfo ri = apps.get(i);
				ApplicationInfo p = ri.activityInfo.applicationInfo;
				boolean isSystemApp = (p.flags & ApplicationInfo.FLAG_SYSTEM) == 1;

				if(!getSysPackages && isSystemApp)
				{
					continue;
				}
				AppInfo newInfo = new AppInfo();
				newInfo.label = p.loadLabel(packageManager).toString();
				newInfo.packageName = p.packageName;
				newInfo.summary = "";
				newInfo.priority = 0;
				newInfo.appInfo = p;
				newInfo.packageManager = packageManager;
				res.add(newInfo);
			}
		}
		return res;
	}


	public static Intent getLaunchIntent(Context context, String packageName)
	{
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}

	public static void killBackgroundApps(Context context, List<String> except)
	{
		ListWrapper<AppInfo> apps = getInstalledApps(context, false);
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The caller's list is modified: this app's own package is appended to it so that it is
		// never killed. A null list is replaced by a fresh one.
		if(except == null)
			except = new ArrayList<> ();
		except.add(context.getPackageName());
		for(AppInfo app: apps)
		{
			if(except.contains(app.packageName))
				continue;
			// Only non-system installed apps reach this call, because the list came from
			// getInstalledApps with getSysPackages false.
			am.killBackgroundProcesses(app.packageName);
		}

	}
}
